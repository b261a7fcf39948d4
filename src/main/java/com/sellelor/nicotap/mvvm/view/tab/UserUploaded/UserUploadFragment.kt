/*
 * Shows one user's uploaded videos as a tab in a list screen. onAttach takes the host activity's
 * view model, fragment manager and context, and onCreate builds the recycler adapter from that
 * context, so attach must come first. reload reads USER_ID from the arguments and gives the view
 * model a new result source, with the view model itself as the observer. Item taps stop playback
 * and open the player, while the more-action button goes to MoreActionButtonListener.
 * onViewCreated hides the delete button and binds the title and success events to the view.
 */
package com.sellelor.nicotap.mvvm.view.tab.UserUploaded

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import app.failure.IncompleteArgumentsException
import app.nico.content.ItemType
import app.track.adapter.LoadMoreViewHolder
import app.track.adapter.VideoListRecyclerAdapter
import app.mvvm.view.MoreActionButtonListener
import com.sellelor.nicotap.mvvm.view.MyListActivity
import app.host.GenreTabFragment
import app.host.GenreTabGuest
import app.host.ListViewState
import com.sellelor.nicotap.nico.VideoInfo
import app.playback.Buses
import app.playback.PlaybackBridge
import app.player.state.AppStateManager
import app.ui.ToastWrapper
import app.util.hide
import app.util.nonNull
import app.util.observe
import app.comment.FragmentOverlayChecker
import app.mylist.view.UserUploadedViewModel

class UserUploadFragment : GenreTabFragment(),
    GenreTabGuest,
    VideoListRecyclerAdapter.OnClickItemListener,
    LoadMoreViewHolder.OnClickLoadMoreListener {

    /**
     * Fetched with the host activity as scope, so other fragments of that activity get the same
     * instance.
     */
    private lateinit var vm: UserUploadedViewModel
    private lateinit var manager: FragmentManager
    private lateinit var ctx: Context
    private lateinit var adapter: RecyclerView.Adapter<*>
    private lateinit var overlayPermissionChecker: FragmentOverlayChecker
    private lateinit var moreActionButtonListener: MoreActionButtonListener

    /**
     * The adapter and the base class (through getListItems) hold this same list, so changes made
     * here show up in both.
     */
    private val items: MutableList<Any> = ArrayList()

    override fun getContentView(): View {
        // Throws if called before onCreateView or after the view is destroyed.
        return view!!
    }

    override fun getViewModel(): ListViewState {
        return vm
    }

    override fun getSelf(): LifecycleOwner {
        return this
    }

    override fun getListItems(): MutableList<Any> {
        return items
    }

    override fun getContentType(): ItemType {
        return ItemType.VIDEO
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FragmentActivity makes this cast throw.
        with(context as FragmentActivity) {
            vm = ViewModelProviders.of(this).get(UserUploadedViewModel::class.java)
            manager = supportFragmentManager
            ctx = this
        }

        // Built after the with block because it needs ctx and manager set there.
        overlayPermissionChecker = FragmentOverlayChecker(ctx, this)
        moreActionButtonListener = MoreActionButtonListener(
            ctx,
            overlayPermissionChecker,
            manager,
            vm
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // reload depends on these arguments for USER_ID, so creation fails fast without them.
        if (arguments == null) {
            throw IncompleteArgumentsException()
        }
        // ctx is already set because onAttach runs before onCreate.
        adapter = VideoListRecyclerAdapter(
            ctx,
            this,
            items,
            true,
            null,
            this
        )
    }

    override fun getArrayAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun reload() {
        // Nothing loads without arguments, and Bundle.getInt gives 0 when USER_ID is absent.
        arguments?.getInt("USER_ID")?.also {
            vm.run {
                // postValue applies these flags later on the main thread, not at once.
                isFailed.postValue(false)
                isLoading.postValue(true)
                // Each reload replaces the previous resultSource.
                resultSource?.removeObserver(vm)
                resultSource = Nicotap.niconico.getUploadedVideos(it, false)
                resultSource?.observeForever(vm)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mylist, container, false)
    }

    /**
     * Commands go out only while attached, and Stop is sent before the player is opened.
     */
    override fun onClickItem(videoInfo: VideoInfo, contentType: ItemType) {
        activity?.also {
            AppStateManager.instance.sendCommand(AppStateManager.Stop())
            AppStateManager.instance.sendCommand(AppStateManager.OpenPlayerActivity(videoInfo.id, false))
        }
    }

    /**
     * Load-more taps are ignored here.
     */
    override fun onLoadMoreClick() { }

    override fun onClickMoreActionButton(videoInfo: VideoInfo, myListGroupId: String?) {
        moreActionButtonListener.doAction(videoInfo, myListGroupId)
    }

    override fun onChangeMultiSelectMode(isActive: Boolean) {
        getMultiSelectController().setActive(isActive)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deleteMylistButton: LinearLayout = view.findViewById(R.id.delete_mylist_button)
        deleteMylistButton.hide()
        // Tied to the fragment's lifecycle, so updates stop once it is destroyed.
        vm.title.nonNull().observe(this) { title: String ->
            val titleView: TextView = view.findViewById(R.id.title)
            titleView.text = title
        }
        // On success, shows a toast, posts PlaybackBridge on the event bus and then closes the
        // host activity.
        vm.onSuccess.nonNull().observe(this) { _: Unit ->
            val activity = activity as MyListActivity
            ToastWrapper.presets.info("マイリストから削除しました")
            Buses.eventBus.post(PlaybackBridge())
            activity.finish()
        }
    }

    override fun getGuest(): GenreTabGuest {
        return this
    }

    /**
     * Activity results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }
}
