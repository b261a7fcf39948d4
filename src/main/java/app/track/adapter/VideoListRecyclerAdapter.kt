/*
 * The selection state is held in the adapter and shared by all VideoViewHolders. isMultiSelectMode
 * decides what a tap does, and each row's check marker is read from selectedItems when it binds. A
 * long press turns the mode on, tells onClickItemListener and toggles that video. Later taps
 * toggle as well, until unSelectAll clears the set and turns the mode off. Each change calls
 * notifyDataSetChanged, so all rows redraw.
 */
package app.track.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.nico.content.ItemType
import app.util.setVisible
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.VideoInfo
import com.squareup.picasso.Picasso

/**
 * Rows of a video list: videos, then the load-more row and the footer where the list holds their
 * markers (LoadMoreViewHolderFactory, FooterViewHolderFactory). A long press starts multi-select;
 * while it lasts, taps select videos instead of opening them. The rank shows unless [hideRank].
 * Videos of a mylist report [mylistGroupId] with their "more" button.
 */
class VideoListRecyclerAdapter(
    private val ctx: Context,
    @JvmField val onClickItemListener: OnClickItemListener,
    private val items: MutableList<Any>,
    private val hideRank: Boolean,
    private val mylistGroupId: String?,
    private val loadMoreListener: LoadMoreViewHolder.OnClickLoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClickItemListener {
        fun onClickItem(info: VideoInfo, contentType: ItemType)
        fun onClickMoreActionButton(info: VideoInfo, myListGroupId: String?)
        fun onChangeMultiSelectMode(isActive: Boolean)
    }

    /** The kind a tapped row reports. */
    @JvmField val itemType: ItemType = ItemType.VIDEO

    /**
     * Stays true until unSelectAll, even after toggling has emptied selectedItems.
     */
    private var isMultiSelectMode = false

    /** The selected videos, in the order they were selected. */
    val selectedItems: MutableSet<VideoInfo> = LinkedHashSet()

    /**
     * The markers are matched by type. Any other element is bound as a VideoInfo, so it must be
     * one.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LoadMoreViewHolderFactory -> LOAD_MORE_VIEW_TYPE
        is FooterViewHolderFactory -> FOOTER_VIEW_TYPE
        else -> VIDEO_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            LOAD_MORE_VIEW_TYPE ->
                LoadMoreViewHolderFactory.createViewHolder(ctx, parent, false, loadMoreListener)
            FOOTER_VIEW_TYPE -> FooterViewHolderFactory.createViewHolder(ctx, parent, false)
            else -> VideoViewHolder(
                LayoutInflater.from(ctx).inflate(R.layout.item_video, parent, false)
            )
        }

    /**
     * Footer holders match neither branch and are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreViewHolder -> holder.setItem()
            is VideoViewHolder -> holder.bind(items[position] as VideoInfo)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Adds every video in items and redraws. It neither sets isMultiSelectMode nor calls
     * onChangeMultiSelectMode.
     */
    fun selectAll() {
        // filterIsInstance skips the markers. Videos already in the set keep their first place, so
        // the selection order is kept.
        selectedItems.addAll(items.filterIsInstance<VideoInfo>())
        notifyDataSetChanged()
    }

    /** Clears the selection and ends multi-select. */
    fun unSelectAll() {
        selectedItems.clear()
        isMultiSelectMode = false
        // The host hears of the end of the mode here as well as of its start in onLongClick.
        onClickItemListener.onChangeMultiSelectMode(false)
        notifyDataSetChanged()
    }

    fun deselectAll() = unSelectAll()

    private fun toggleSelected(videoInfo: VideoInfo) {
        // remove returns false when the video was not selected, and then it is added at the end.
        // For example, with A and B selected, toggling A leaves B; toggling A again gives B, A.
        if (!selectedItems.remove(videoInfo)) selectedItems.add(videoInfo)
    }

    inner class VideoViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener,
        View.OnLongClickListener {
        /** The adapter of this row; VideoInfoClickListener reads its listener and kind. */
        @JvmField val owner = this@VideoListRecyclerAdapter
        lateinit var videoInfo: VideoInfo
        /**
         * Built once per holder with the holder itself, so it can reach owner and videoInfo.
         */
        private val openClick = VideoInfoClickListener(this)

        fun bind(info: VideoInfo) {
            // Set first, so the click handlers below read the video now bound to this row.
            videoInfo = info
            Picasso.get().load(info.thumbnailUrl).into(view.findViewById<ImageView>(ResourceIds.thumbnail))
            view.findViewById<TextView>(ResourceIds.title).text = info.title
            view.findViewById<TextView>(ResourceIds.rank).apply {
                setVisible(!hideRank)
                // The rank text is set even while hidden, so the row is current if hideRank
                // changes.
                text = info.index.toString()
            }
            view.findViewById<TextView>(ResourceIds.duration).text =
                DateUtils.formatElapsedTime(info.durationSec.toLong())
            view.findViewById<TextView>(ResourceIds.watchCount).text = CountFormatter.formatCount(info.viewCount)
            view.findViewById<TextView>(ResourceIds.commentCount).text = CountFormatter.formatCount(info.commentCount)
            view.findViewById<TextView>(ResourceIds.mylistCount).text = CountFormatter.formatCount(info.mylistCount)
            // The marker depends only on whether the video is in selectedItems, so each
            // notifyDataSetChanged brings every row up to date.
            view.findViewById<ImageView>(ResourceIds.check_marker).setVisible(selectedItems.contains(info))
            view.findViewById<ImageView>(ResourceIds.moreActionButton).setOnClickListener {
                // Reads the videoInfo property at click time, so a recycled row reports its
                // current video together with the adapter's mylistGroupId.
                onClickItemListener.onClickMoreActionButton(videoInfo, mylistGroupId)
            }
            view.setOnClickListener(this)
            view.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            if (isMultiSelectMode) {
                toggleSelected(videoInfo)
                // Toggles even when this leaves the set empty; the mode stays on.
                notifyDataSetChanged()
            } else {
                // Outside multi-select, the tap is handed to the open-video listener.
                openClick.onClick(v)
            }
        }

        override fun onLongClick(v: View): Boolean {
            // A long press always turns the mode on, and it also toggles the video, so a long
            // press on a video already selected deselects it.
            isMultiSelectMode = true
            onClickItemListener.onChangeMultiSelectMode(true)
            toggleSelected(videoInfo)
            notifyDataSetChanged()
            // Returning true consumes the press, so no click follows it.
            return true
        }
    }

    private companion object {
        const val VIDEO_VIEW_TYPE = 0
        const val LOAD_MORE_VIEW_TYPE = 1
        const val FOOTER_VIEW_TYPE = 2
    }
}
