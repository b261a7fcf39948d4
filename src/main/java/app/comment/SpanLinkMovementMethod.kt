/*
 * Extends LinkMovementMethod so that tapping a URL opens an in-app screen when the URL names a
 * mylist or a video id. Each touch is mapped to a character offset, and the link there is
 * highlighted on press. On release, mylist links start MyListActivity, video ids stop playback and
 * dispatch a jump, and other links get the default handling.
 */
package app.comment

import android.content.Intent
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.player.state.AppStateManager
import app.player.state.AppStateManager.Jump
import app.player.state.AppStateManager.Stop
import com.sellelor.nicotap.mvvm.view.MyListActivity

class SpanLinkMovementMethod() : LinkMovementMethod() {

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN
        ) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding the current scroll.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

            val links: Array<ClickableSpan> =
                buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    if (links[0] is URLSpan) {
                        val span = links[0] as URLSpan
                        val url = span.url
                        // For example, a URL containing /mylist/123 yields the myListId 123.
                        val myListMatchResult = "/mylist/(\\d+)".toRegex().find(url)
                        val myListId = myListMatchResult?.value?.replace("/mylist/", "")
                        // Finds the first sm or so followed by digits anywhere in the URL; for
                        // example, watch/sm9 gives the type sm and the number 9.
                        val videoIdMatchResult = "(sm|so)(\\d+)".toRegex().find(url)

                        when {
                            // Mylist links take priority over video ids when a URL matches both.
                            myListId != null -> {
                                val playlistIntent = MyListActivity.newMyListIntent(
                                    widget.context,
                                    myListId,
                                    false
                                )
                                playlistIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                widget.context.startActivity(playlistIntent)
                            }

                            videoIdMatchResult != null -> {
                                // Stop is dispatched before Jump, so the current playback is told
                                // to end before the new id arrives.
                                AppStateManager.dispatch(Stop())

                                val type = videoIdMatchResult.groupValues[1]
                                val number = videoIdMatchResult.groupValues[2]

                                AppStateManager.dispatch(
                                    Jump(type + number)
                                )
                            }
                            else -> super.onTouchEvent(widget, buffer, event)
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Highlights the pressed link's text so it shows which span will fire on
                    // release.
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0])
                    )
                }

                // Consumes both press and release on a link; the result of the fallback super call
                // above is discarded.
                return true
            } else {
                // A touch outside any link clears the earlier highlight before default handling.
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
