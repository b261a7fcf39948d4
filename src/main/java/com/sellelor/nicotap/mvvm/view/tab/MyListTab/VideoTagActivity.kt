/*
 * Lists the videos of one tag, using BaseListActivity's list handling with PlaylistViewModel as
 * the list state. Both the first load and each "load more" tap ask the view model for the next
 * page, passing the videos already shown. Tapping a video stops playback and then opens the
 * player. The more-action button is handed to MoreActionButtonListener.
 */
package com.sellelor.nicotap.mvvm.view.tab.MyListTab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.comment.ActivityOverlayChecker
import app.host.BaseListActivity
import app.host.ListHost
import app.host.ListViewState
import app.mvvm.view.MoreActionButtonListener
import app.mylist.tab.PlaylistViewModel
import app.nico.content.ItemType
import app.player.state.AppStateManager
import app.track.adapter.LoadMoreViewHolder
import app.track.adapter.VideoListRecyclerAdapter
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.VideoInfo

/** The videos tagged with the tag of the "tag" extra, a page at a time (TagClickListener opens it). */
class VideoTagActivity : BaseListActivity(), ListHost, VideoListRecyclerAdapter.OnClickItemListener,
    LoadMoreViewHolder.OnClickLoadMoreListener {

    /**
     * The "tag" extra is required: if it is missing, the first read (the title in onCreate)
     * throws.
     */
    private val tag: String by lazy { intent.getStringExtra("tag")!! }
    private lateinit var viewModel: PlaylistViewModel
    /**
     * One list backs both the adapter and getItems().
     */
    private val items = mutableListOf<Any>()
    private val adapter by lazy { VideoListRecyclerAdapter(this, this, items, true, null, this) }
    private val moreActionListener by lazy {
        // Lazy because viewModel is only assigned in onCreate.
        MoreActionButtonListener(this, ActivityOverlayChecker(this, this), supportFragmentManager, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getViewState and moreActionListener read this lateinit field, so it is set before
        // super.onCreate runs.
        viewModel = ViewModelProviders.of(this)[PlaylistViewModel::class.java]
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_tag)
        title = tag
        setUpList(findViewById(R.id.layout_refresh_fragment_tag_video))
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getRootView(): View = findViewById(R.id.layout_refresh_fragment_tag_video)

    override fun getViewState(): ListViewState = viewModel

    override fun getContentType() = ItemType.VIDEO

    override fun getItems(): MutableList<Any> = items

    override fun getLiveDataObserver(): LifecycleOwner = this

    /**
     * For the first page nothing is shown yet, so the list of known videos is empty.
     */
    override fun showLoading() = viewModel.loadMore(tag, emptyList())

    /**
     * filterIsInstance keeps only VideoInfo, so any non-video rows in items are not passed.
     */
    override fun onLoadMoreClick() = viewModel.loadMore(tag, items.filterIsInstance<VideoInfo>())

    override fun onClickItem(info: VideoInfo, contentType: ItemType) {
        // Stop is sent before OpenPlayerActivity, so the current playback ends before the new
        // video opens.
        AppStateManager.instance.sendCommand(AppStateManager.Stop())
        AppStateManager.instance.sendCommand(AppStateManager.OpenPlayerActivity(info.id, false))
    }

    override fun onClickMoreActionButton(info: VideoInfo, myListGroupId: String?) =
        moreActionListener.doAction(info, myListGroupId)

    override fun onChangeMultiSelectMode(isActive: Boolean) {
    }
}
