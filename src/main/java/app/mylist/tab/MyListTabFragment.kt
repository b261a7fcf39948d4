/*
 * Shows the videos of one mylist, chosen by the "id" argument, in a list whose data, reloads and
 * delete results come from a MyListTabViewModel shared across the host activity. onAttach must run
 * before onCreate, because the adapter built in onCreate needs the context it stores.
 * onViewCreated wires the delete, play-all and sort buttons and observes the view model. Sort
 * choices are saved to shared preferences, so the next instance starts with the last order. The
 * sort subscriptions in disposables are cleared in onStop.
 */
package app.mylist.tab

import android.content.Context
import android.content.DialogInterface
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
import app.AppSettings
import app.comment.FragmentOverlayChecker
import app.dialog.OrderDialog
import app.failure.IncompleteArgumentsException
import app.follow.SortOrder
import app.host.BaseTabFragment
import app.host.ListHost
import app.host.ListViewState
import app.mvvm.view.MoreActionButtonListener
import app.mylist.api.MyListGroupDeleteCompletable
import app.nico.content.ItemType
import app.playback.Buses
import app.playback.PlaybackBridge
import app.player.state.AppStateManager
import app.prefs.AppPreferences
import app.track.adapter.LoadMoreViewHolder
import app.track.adapter.VideoListRecyclerAdapter
import app.ui.ToastWrapper
import app.util.hide
import app.util.nonNull
import app.util.observe
import app.util.setVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.mvvm.view.MyListActivity
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.toriaezuId
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyListTabFragment : BaseTabFragment(),
        ListHost,
        VideoListRecyclerAdapter.OnClickItemListener,
        LoadMoreViewHolder.OnClickLoadMoreListener {

    /**
     * Shadows Fragment.context with the value stored in onAttach, so uses before attach fail on
     * the uninitialized lateinit.
     */
    private lateinit var context: Context
    /**
     * Filled from the required "id" argument in onCreate and used for reloads, deletion and the
     * adapter.
     */
    lateinit var mylistId: String
    private lateinit var manager: FragmentManager
    private lateinit var viewModel: MyListTabViewModel
    private lateinit var overlayPermissionChecker: FragmentOverlayChecker
    private lateinit var moreActionButtonListener: MoreActionButtonListener
    private lateinit var adapter: RecyclerView.Adapter<*>
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val items: MutableList<Any> = mutableListOf()
    /**
     * Missing preference falls back to REGISTERED_TIME_BIG, so the non-null assertion holds; a
     * stored name that matches no SortOrder makes valueOf throw during construction.
     */
    private var currentOrder: SortOrder = SortOrder.valueOf(
            AppPreferences.sharedPreferences.getString(
                    AppSettings.sortOrders.mylistOrderKey.key,
                    SortOrder.REGISTERED_TIME_BIG.name)!!)
    private lateinit var currentOrderName: String

    /**
     * Runs after the property initializers above, so currentOrder is already set when its text is
     * copied.
     */
    init {
        currentOrderName = currentOrder.text
    }

    override fun getViewState(): ListViewState {
        return viewModel
    }

    override fun getItems(): List<Any?> {
        return items
    }

    override fun getContentType(): ItemType {
        return ItemType.VIDEO
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getLiveDataObserver(): LifecycleOwner {
        return this
    }

    /**
     * Clearing, not disposing, keeps the CompositeDisposable usable, so sort subscriptions added
     * after a restart still work.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Scoped to the activity, so this fragment and anything else in that activity using
        // MyListTabViewModel get the same instance.
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(MyListTabViewModel::class.java)
        manager = context.supportFragmentManager
        overlayPermissionChecker = FragmentOverlayChecker(context, this)
        moreActionButtonListener = MoreActionButtonListener(this.context, overlayPermissionChecker, manager, viewModel)
    }

    override fun getRootView(): View {
        return view!!
    }

    override fun showLoading() {
        // Does nothing when there are no arguments or no "id"; otherwise reloads with the sort
        // order currently chosen.
        arguments?.getString("id")?.let { viewModel.reload(it, currentOrder) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mylist, container, false)
    }

    override fun onClickItem(info: VideoInfo, itemType: ItemType) {
        // Skipped once detached; otherwise stops current playback before asking for the player
        // screen for this video.
        if (activity != null) {
            AppStateManager.instance.sendCommand(AppStateManager.Stop())
            AppStateManager.instance.sendCommand(AppStateManager.OpenPlayerActivity(info.id, false))
        }
    }

    override fun onClickMoreActionButton(info: VideoInfo, mediaId: String?) {
        moreActionButtonListener.doAction(info, mediaId)
    }

    override fun onChangeMultiSelectMode(enabled: Boolean) {
        // tabHost comes from BaseTabFragment.
        tabHost.setMultiSelectMode(enabled)
    }

    override fun onLoadMoreClick() {

    }

    override fun createListHost(): ListHost {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without arguments fails here; a Bundle without "id" fails on the next
        // line's assertion.
        arguments
            ?: throw IncompleteArgumentsException()
        mylistId = arguments!!.getString("id")!!
        // The same items list is returned by getItems, and this adapter is returned by getAdapter.
        adapter = VideoListRecyclerAdapter(
            context,
            this,
            items,
            true,
            mylistId,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visible only when the caller passed IS_MINE = true; a missing flag counts as false.
        requireView().findViewById<LinearLayout>(R.id.delete_mylist_button)
            .setVisible(arguments?.getBoolean("IS_MINE") ?: false)

        requireView().findViewById<LinearLayout>(R.id.delete_mylist_button)
            .setOnClickListener {
                // The delete runs only after the positive button is confirmed.
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("マイリストの削除")
                    .setMessage("このマイリストを削除しようとしています．本当に削除してもよろしいですか？")
                    .setNegativeButton("キャンセル", DeleteCancelClickListener)
                    .setPositiveButton("削除する") { dialog, which ->
                        Completable.create(MyListGroupDeleteCompletable(Nicotap.niconico.mylistGroupApi, mylistId))
                            .subscribeBy(ErrorAction(viewModel), DismissAction(viewModel))
                    }
                    .show()
            }
        // the default mylist cannot be deleted
        if (mylistId == toriaezuId()) {
            // Applied after the IS_MINE visibility, so the button stays hidden even for the user's
            // own lists.
            requireView().findViewById<LinearLayout>(R.id.delete_mylist_button)
                .hide()
        }
        requireView().findViewById<LinearLayout>(R.id.play_all_button)
            .setOnClickListener {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("連続再生")
                    .setMessage("プレイリスト内のすべての動画を削除してこのマイリストを連続再生します．よろしいですか？")
                    .setNegativeButton("キャンセル", ContinuousPlayCancelListener)
                    .setPositiveButton("OK") { dialog, which ->
                        val list: List<VideoInfo> = items.filterIsInstance(VideoInfo::class.java)
                        // Playlist writes run off the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            viewModel.playlistRepository.run {
                                // Clearing before inserting leaves the playlist holding only this
                                // mylist's videos, in list order.
                                clearAll()
                                insertAll(list)
                            }

                            // An empty mylist leaves the playlist cleared and starts nothing;
                            // otherwise background playback begins at the first video.
                            list.firstOrNull()?.let { v ->
                                AppStateManager.instance.sendCommand(AppStateManager.StartBackground(false, v.id, true))
                            }
                        }
                    }
                    .show()
            }

        requireView().findViewById<FloatingActionButton>(R.id.sort_button)
            .setOnClickListener {
                // Each tap builds a new dialog with these ten orders and adds one more
                // subscription to disposables.
                val orderDialog = OrderDialog(listOf(SortOrder.REGISTERED_TIME_BIG
                        , SortOrder.REGISTERED_TIME_SMALL
                        , SortOrder.VIEW_COUNT_BIG
                        , SortOrder.VIEW_COUNT_SMALL
                        , SortOrder.COMMENT_COUNT_BIG
                        , SortOrder.COMMENT_COUNT_SMALL
                        , SortOrder.MYLIST_COUNT_BIG
                        , SortOrder.MYLIST_COUNT_SMALL
                        , SortOrder.DURATION_BIG
                        , SortOrder.DURATION_SMALL))
                // Switching to the main thread is needed because the handler touches views and
                // starts a reload.
                orderDialog.orderStream
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = { order: SortOrder ->
                        currentOrder = order
                        currentOrderName = currentOrder.text
                        viewModel.reload(mylistId, currentOrder)
                        requireView().findViewById<RecyclerView>(R.id.layout_list).scrollToPosition(0)
                        AppPreferences.sharedPreferences.edit()
                            .putString(AppSettings.sortOrders.mylistOrderKey.key,
                                    order.name)
                            .apply()
                    })
                    .addTo(disposables)
                // The dialog is not shown when the fragment has no fragment manager, but its
                // subscription is already added.
                fragmentManager?.let { orderDialog.show(it, "") }
            }

        // nonNull filters out null titles before the TextView is updated.
        viewModel.title.nonNull()
                .observe(this) {
                    view.findViewById<TextView>(R.id.title)
                            .text = it
                }
        // Fires when the view model reports success; the cast assumes the host activity is
        // MyListActivity.
        viewModel.onSuccess.nonNull()
                .observe(this) {
                    (activity as MyListActivity).also { myListActivity ->
                        ToastWrapper.presets
                                .info("マイリストから削除しました")
                        // Posts a PlaybackBridge event on the shared bus before the activity
                        // closes.
                        Buses.eventBus
                                .post(PlaybackBridge())
                        myListActivity.finish()
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the overlay permission request
        if (requestCode == 1) {
            // Retries the popup only if permission was granted while away; otherwise the result is
            // ignored.
            if (overlayPermissionChecker.hasPermission(context)) {
                moreActionButtonListener.retryOpenPopup()
            }
        }
    }

    /**
     * Has no body, so the button only does the dialog's own dismissal.
     */
    private object DeleteCancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    private object ContinuousPlayCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }
}
