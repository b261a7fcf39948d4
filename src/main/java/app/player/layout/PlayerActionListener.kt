/*
 * Dispatches a click to one of 26 player actions, chosen by an integer code fixed at construction.
 * Each code casts the untyped target to PlayerFragment and acts on its view model or views. The
 * actions toggle the introduction panel with the seek buttons, hide the keyboard, flip visibility
 * flags, and set comment size, position, color or edit type. A code outside 0 to 25 is accepted at
 * construction but throws on click.
 */
package app.player.layout

import android.view.View
import android.widget.FrameLayout
import com.sellelor.nicotap.R
import app.util.hide
import app.util.show
import app.chat.cache.CommentColor
import app.chat.cache.CommentAttributes.CommentPosition
import app.chat.cache.CommentAttributes.CommentSize
import app.player.viewmodel.PlayerViewModel
import com.google.android.material.card.MaterialCardView

/**
 * target is typed Any?, but every branch casts it to PlayerFragment, so a null or any other object
 * makes each click throw.
 */
class PlayerActionListener(private val action: Int, private val target: Any?): View.OnClickListener {

    override fun onClick(v: View?) {
        // The codes fall into groups: 0 and 1 for the introduction panel, 2 for the keyboard, 3,
        // 24 and 25 for visibility toggles, 4 to 6 for size, 7 to 9 for position, 10 to 19 for
        // color, and 20 to 23 for edit type.
        when (action) {
            // Showing the introduction swaps the open button for the close button and hides all
            // six seek buttons. Code 1 reverses each of these steps.
            0 -> (target as PlayerFragment).apply {
                viewModel.showIntroduction()

                // The two information buttons are reached through safe calls, so a layout without
                // them skips the swap.
                requireView().findViewById<MaterialCardView>(R.id.open_information_button)?.hide()
                requireView().findViewById<MaterialCardView>(R.id.close_information_button)?.show()

                requireView().findViewById<FrameLayout>(R.id.backward_10sec_button).hide()
                requireView().findViewById<FrameLayout>(R.id.backward_3sec_button).hide()
                requireView().findViewById<FrameLayout>(R.id.backward_1sec_button).hide()
                requireView().findViewById<FrameLayout>(R.id.foreward_10sec_button).hide()
                requireView().findViewById<FrameLayout>(R.id.foreward_3sec_button).hide()
                requireView().findViewById<FrameLayout>(R.id.foreward_1sec_button).hide()
            }
            1 -> (target as PlayerFragment).apply {
                viewModel.hideIntroduction()

                requireView().findViewById<MaterialCardView>(R.id.close_information_button)?.hide()
                requireView().findViewById<MaterialCardView>(R.id.open_information_button)?.show()

                requireView().findViewById<FrameLayout>(R.id.backward_10sec_button).show()
                requireView().findViewById<FrameLayout>(R.id.backward_3sec_button).show()
                requireView().findViewById<FrameLayout>(R.id.backward_1sec_button).show()
                requireView().findViewById<FrameLayout>(R.id.foreward_10sec_button).show()
                requireView().findViewById<FrameLayout>(R.id.foreward_3sec_button).show()
                requireView().findViewById<FrameLayout>(R.id.foreward_1sec_button).show()
            }
            2 -> (target as PlayerFragment).apply {
                // Code 2 only hides the keyboard for actv and changes no view-model state.
                hideKeyboard(actv)
            }
            3 -> (target as PlayerFragment).apply {
                with(viewModel) {
                    // Flips the command editor only when its visibility holds a value. A null value stays null.
                    isCommandEditorVisible.value?.let { isVisible ->
                        isCommandEditorVisible.value = !isVisible
                    }
                }
            }
            // Codes 4, 5 and 6 pass BIG, MEDIUM and SMALL in that order.
            4 -> (target as PlayerFragment).apply {
                viewModel.changeCommentSize(CommentSize.BIG)
            }
            5 -> (target as PlayerFragment).apply {
                viewModel.changeCommentSize(CommentSize.MEDIUM)
            }
            6 -> (target as PlayerFragment).apply {
                viewModel.changeCommentSize(CommentSize.SMALL)
            }
            7 -> (target as PlayerFragment).apply {
                // Codes 7, 8 and 9 pass SHITA, NAKA and UE in that order.
                viewModel.changeCommentPosition(CommentPosition.SHITA)
            }
            8 -> (target as PlayerFragment).apply {
                viewModel.changeCommentPosition(CommentPosition.NAKA)
            }
            9 -> (target as PlayerFragment).apply {
                viewModel.changeCommentPosition(CommentPosition.UE)
            }
            10 -> (target as PlayerFragment).apply {
                // Codes 10 to 19 map one to one onto ten colors, from WHITE at 10 to BLACK at 19.
                // Code 15, for example, passes GREEN.
                viewModel.changeCommentColor(CommentColor.WHITE)
            }
            11 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.RED)
            }
            12 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.PINK)
            }
            13 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.ORANGE)
            }
            14 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.YELLOW)
            }
            15 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.GREEN)
            }
            16 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.CYAN)
            }
            17 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.BLUE)
            }
            18 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.PURPLE)
            }
            19 -> (target as PlayerFragment).apply {
                viewModel.changeCommentColor(CommentColor.BLACK)
            }
            20 -> (target as PlayerFragment).apply {
                // Codes 20 to 23 select the edit type: SIZE, POSITION, COLOR, then IYAYO.
                viewModel.changeEditType(PlayerViewModel.EditType.SIZE)
            }
            21 -> (target as PlayerFragment).apply {
                viewModel.changeEditType(PlayerViewModel.EditType.POSITION)
            }
            22 -> (target as PlayerFragment).apply {
                viewModel.changeEditType(PlayerViewModel.EditType.COLOR)
            }
            23 -> (target as PlayerFragment).apply {
                viewModel.changeEditType(PlayerViewModel.EditType.IYAYO)
            }
            24 -> (target as PlayerFragment).apply {
                with(viewModel) {
                    // Toggles the comment form and hides the command editor, but only when the form's
                    // visibility already has a value. A null leaves both unchanged.
                    isCommentFormVisible.value?.let { isVisible ->
                        isCommentFormVisible.value = !isVisible
                        isCommandEditorVisible.value = false
                    }
                }
            }
            25 -> (target as PlayerFragment).apply {
                with(viewModel) {
                    // Unlike codes 3 and 24, a null visibility counts as hidden here, so the first
                    // click on an unset value shows the view.
                    val isVisible = isPermVisible.value ?: false
                    if (isVisible) {
                        isPermVisible.value = false
                    } else {
                        isPermVisible.value = true
                        isPermVisible.value = true
                        // Only the showing path emits true on messageReset; hiding emits nothing.
                        messageReset.onNext(true)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

}
