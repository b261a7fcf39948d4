/*
 * Shows the user's mylist groups in a tab and lets them create a new group from an inline editor.
 * onAttach gets an activity-scoped MyListGroupViewModel and builds the adapter over the items
 * list, which the GenreTabFragment base reaches through the getter overrides. onViewCreated wires
 * the editor buttons to ButtonClickListener and observes the view model: editorOpenLiveData swaps
 * the list pane for the editor pane, and groupAddedLiveData shows a confirmation snackbar. vm must
 * be set in onAttach before onViewCreated runs, because the observers and click handlers read it.
 */
package app.mvvm.view.tab.MyListGroupTab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.nico.content.ItemType
import app.track.adapter.MylistGroupAdapter
import app.track.adapter.OnTextSelectedListener
import app.mvvm.view.MainActivityChild
import app.host.GenreTabFragment
import app.host.GenreTabGuest
import app.host.ListViewState
import app.mylist.api.MyListGroupAddCompletable
import app.util.applySchedulers
import app.util.nonNull
import app.util.observe
import app.util.setVisible
import app.mylist.editor.AddGroupErrorAction
import app.mylist.editor.AddGroupCompleteAction
import app.mylist.editor.MyListGroupViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.mvvm.view.MyListActivity
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

open
class MyListGroupTabFragment : GenreTabFragment(), GenreTabGuest, MainActivityChild {
    /**
     * Filled in onAttach from the host activity's ViewModelProviders, so it is shared with
     * anything else in that activity using MyListGroupViewModel and outlives this fragment's view.
     */
    lateinit var vm: MyListGroupViewModel
    private lateinit var ctx: Context
    private lateinit var adapter: RecyclerView.Adapter<*>
    /**
     * Backing list handed to the adapter and exposed through getListItems, so filling it here is
     * what the adapter renders.
     */
    private val items: MutableList<Any> = mutableListOf()

    override fun getArrayAdapter(): RecyclerView.Adapter<*> = adapter
    override fun getListItems(): MutableList<Any> = items
    override fun getContentType(): ItemType = ItemType.MYLIST
    /**
     * Requires the view to exist; throws if called before onCreateView or after the view is
     * destroyed.
     */
    override fun getContentView(): View = view!!
    override fun getViewModel(): ListViewState = vm
    override fun getSelf(): LifecycleOwner = this
    override fun getGuest(): GenreTabGuest = this

    override fun reload() {
        vm.reload()
    }

    /**
     * Jumps the list back to the top; does nothing if the view or the list is absent.
     */
    override fun onClickButtonDouble() {
        view?.findViewById<RecyclerView>(ResourceIds.layout_list)?.scrollToPosition(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(context as FragmentActivity) {
            vm = ViewModelProviders.of(this).get(MyListGroupViewModel::class.java)
            ctx = this
            // isWatchEnabled is false, and tapping a group opens MyListActivity for that group's
            // id.
            adapter = MylistGroupAdapter(ctx, items,
                isWatchEnabled = false,
                event = object : OnTextSelectedListener {
                    override fun onTextSelected(id: String) {
                        // activity here is the fragment's, so a tap that arrives after the
                        // fragment has detached starts nothing.
                        if (activity != null) {
                            this@with.startActivity(
                                MyListActivity.newMyListIntent(this@with, id, true))
                        }
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_mylist, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets its own listener instance carrying an action code. There are four
        // buttons and four codes.
        requireView().findViewById<FloatingActionButton>(
            ResourceIds.open_editor_button).setOnClickListener(
                ButtonClickListener(ButtonClickListener.OPEN_EDITOR, this))
        requireView().findViewById<FloatingActionButton>(
            ResourceIds.close_editor_button).setOnClickListener(
                ButtonClickListener(ButtonClickListener.CLOSE_EDITOR, this))
        requireView().findViewById<AppCompatImageView>(
            ResourceIds.close_options_button).setOnClickListener(
            ButtonClickListener(ButtonClickListener.HIDE_EDITOR, this))
        requireView().findViewById<MaterialCardView>(
            ResourceIds.add_mylist_button).setOnClickListener(
            ButtonClickListener(ButtonClickListener.ADD_MYLIST, this))

        // Switch between the list and the new-mylist editor
        vm.editorOpenLiveData.nonNull().observe(this) {
            // it is true while the editor is open: the main app bar, the open button and the list
            // are hidden, and the close button, the options app bar and the options pane are
            // shown. When it is false, each view takes the opposite state.
            requireView().findViewById<AppBarLayout>(ResourceIds.nicotap_appbar).setVisible(!it)
            requireView().findViewById<FloatingActionButton>(
                ResourceIds.open_editor_button).setVisible(!it)
            requireView().findViewById<FloatingActionButton>(
                ResourceIds.close_editor_button).setVisible(it)
            requireView().findViewById<FrameLayout>(ResourceIds.list_wrapper).setVisible(!it)
            requireView().findViewById<AppBarLayout>(ResourceIds.options_appbar).setVisible(it)
            requireView().findViewById<FrameLayout>(ResourceIds.options_wrapper).setVisible(it)
        }
        // Fires whenever the view model posts a non-null group-added value, and anchors the
        // snackbar to the list wrapper.
        vm.groupAddedLiveData.nonNull().observe(this) {
            Snackbar.make(
                requireView().findViewById<FrameLayout>(ResourceIds.list_wrapper),
                "マイリストを登録しました！", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * One class handles every button. It switches on the action code fixed at construction, so an
     * unknown code does nothing.
     */
    class ButtonClickListener(
        private val action: Int,
        private val fragment: MyListGroupTabFragment
    ) : View.OnClickListener {
        companion object {
            const val OPEN_EDITOR = 0
            const val CLOSE_EDITOR = 1
            const val HIDE_EDITOR = 2
            const val ADD_MYLIST = 3
        }
        override fun onClick(view: View) {
            when (action) {
                // Posts straight to the LiveData, which triggers the visibility swap in the
                // observer above.
                OPEN_EDITOR -> fragment.vm.editorOpenLiveData.postValue(true)
                CLOSE_EDITOR -> fragment.vm.hideEditor()
                // Unlike CLOSE_EDITOR, this also discards the typed title.
                HIDE_EDITOR -> {
                    fragment.vm.hideEditor()
                    fragment.requireView().findViewById<EditText>(ResourceIds.mylist_title)
                        .text.clear()
                }
                // Reads the title and the public switch at click time and runs the add request on
                // the schedulers set by applySchedulers. The error and completion actions report
                // the result back through the view model.
                ADD_MYLIST -> {
                    (
                        Completable.create(
                            MyListGroupAddCompletable(
                                Nicotap.niconico.mylistGroupApi,
                                fragment.requireView().findViewById<EditText>(ResourceIds.mylist_title).text.toString(),
                                fragment.requireView().findViewById<SwitchCompat>(ResourceIds.is_pubic).isChecked
                                )
                        )
                    ).applySchedulers().subscribeBy(AddGroupErrorAction(fragment.vm), AddGroupCompleteAction(fragment.vm))

                    // The editor closes and the title clears right away, without waiting for the
                    // request to finish. The request already holds its own copy of the title
                    // string.
                    fragment.vm.hideEditor()
                    fragment.requireView().findViewById<EditText>(ResourceIds.mylist_title)
                        .text.clear()
                    // Hide the soft keyboard
                    fragment.activity?.let { activity ->
                        activity.findViewById<View>(android.R.id.content)?.let { view ->
                            val method = activity.getSystemService(
                                Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // Uses the window token of the activity's content view, so the
                            // keyboard is hidden whichever field had focus; flag 0 means no extra
                            // hide options.
                            method.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
            }
        }
    }
}
