/*
 * Shows a list of tracks plus a footer row in a RecyclerView, and keeps that list and the
 * repository in step when rows are removed or dragged. The items list holds TrackInfo rows and a
 * FooterViewHolderFactory marker, and getItemViewType picks the layout from each item's runtime
 * type. Remove and move callbacks from PositionCallback edit items on the main thread and notify
 * the view first. They then hand the repository update to a coroutine on the IO dispatcher. A long
 * press turns on multi-select mode, after which taps toggle rows in selectedItems, and binding
 * redraws check marks and highlights from that set.
 */
package app.track.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.data.VideoInfoRepository
import app.comment.TimeFormat
import app.player.TrackInfo
import app.playlist.coroutine.PositionCallback
import app.util.setBackground
import app.util.setVisible
import app.util.canLongPress
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashSet

class TrackListRecyclerAdapter(
  private val ctx: Context,
  private val listener: OnClickItemListener,
  private val tracks: VideoInfoRepository,
  @JvmField val startDragListener: OnViewHolderActionListener,
  private val items: MutableList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
  PositionCallback {

  interface OnClickItemListener {
    fun onItemClick(track: TrackInfo)
    fun onSelectModeChange(isMultipleSelectMode: Boolean)
  }

  private var isMultipleSelectMode = false
  /**
   * LinkedHashSet keeps insertion order, which is what lets selectedTracks return tracks in the
   * order they were picked.
   */
  private val selectedItems: MutableSet<TrackInfo> = LinkedHashSet()

  private val FOOTER_VIEW_TYPE = 2

  private val parentJob = Job()
  /**
   * Work is launched on Main by default; the repository calls below switch to IO per launch.
   */
  private val scope =
      CoroutineScope( parentJob + Dispatchers.Main )

  /**
   * Only changes the set; callers must notify the adapter themselves so rows redraw.
   */
  fun toggleSelected( track: TrackInfo ) {
    if( selectedItems.contains( track ) )
      selectedItems.remove( track )
    else
      selectedItems.add( track )
  }

  /** The selected tracks, in the order they were selected. */
  fun selectedTracks(): List<TrackInfo> = selectedItems.toList()

  /** Leaves multi-select mode with no row selected. */
  fun deselectAll() {
    selectedItems.clear()
    isMultipleSelectMode = false
    listener.onSelectModeChange(false)
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    return if( items[position] is FooterViewHolderFactory ) FOOTER_VIEW_TYPE else 0
  }

  override fun onPositionSelected( position: Int ) {
    // The footer, or any other non-track item, is ignored; the row leaves the list before the
    // repository delete runs on IO.
    val track = items[position] as? TrackInfo ?: return
    items.removeAt(position)
    notifyItemRemoved(position)
    scope.launch( Dispatchers.IO ) {
      tracks.removeById( track.videoId )
    }
  }

  override fun onItemMoved(
    fromPosition: Int,
    toPosition: Int
  ) {
    // A drop onto the last index, where the footer sits, is refused so the footer always stays at
    // the end.
    val isReachedFooter = toPosition == items.size - 1
    if (isReachedFooter) return

    // 中間にある項目をドラッグした場合の処理
    if (fromPosition < toPosition) {
      for (i in fromPosition until toPosition) {
        Collections.swap(items, i, i + 1)
      }
    } else {
      var i = fromPosition
      while (i >= toPosition + 1) {
        Collections.swap(items, i, i - 1)
        --i
      }
    }

    // After the swaps, toPosition holds the dragged track and fromPosition holds the neighbour
    // that shifted into its old slot; both are cast as tracks and passed to the repository swap.
    val track = items[fromPosition] as TrackInfo
    val prevTrack = items[toPosition] as TrackInfo

    scope.launch( Dispatchers.IO ) {
      tracks.swap(
          track,
          prevTrack
      )
    }
    notifyItemMoved(
      fromPosition,
      toPosition
    )
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    when (viewType) {
      0 -> {
        return TrackListRecyclerViewHolder(
          LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.item_track,
                parent,
                false
            )
        )
      }
      FOOTER_VIEW_TYPE -> {
        return FooterViewHolderFactory.createViewHolder(
            parent.context,
            parent,
            false
        )
      }
      else -> {
        throw Exception()
      }
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val viewType = getItemViewType( position )
    // Footer rows need no binding; only track rows are filled in.
    if( viewType == 0 ) {
      val track = items[position] as TrackInfo
      holder as TrackListRecyclerViewHolder
      // Compares against the player's current video so the playing row can be highlighted below.
      val nowPlaying = Nicotap.player.currentVideoId == track.videoId
      holder.track = track

      try {
        Picasso.get()
          .load( track.thumbnailUrl )
          .into(
              holder.rootView.findViewById<RoundedImageView>( ResourceIds.thumbnail ),
              null
          )
      } catch ( e: IOException ) {
        print( e )
        throw e
      }

      // A selected row swaps its drag handle for a check mark, so it cannot be dragged while
      // selected.
      val isSelected = selectedItems.contains( holder.track )
      holder.rootView.findViewById<AppCompatImageView>( ResourceIds.drag_handle)
        .setVisible( !isSelected )

      holder.rootView.findViewById<AppCompatImageView>( ResourceIds.check_marker)
        .setVisible( isSelected )

      holder.rootView.findViewById<TextView>( ResourceIds.title ).text =
          track.title

      // 動画長さテキストのセット
      holder.rootView.findViewById<AppCompatTextView>( ResourceIds.duration ).text =
          TimeFormat.formatDuration( track.durationSec * 1000L )

      holder.rootView.setOnClickListener( holder )
      holder.rootView.setOnLongClickListener( holder )

      holder.rootView.findViewById<RelativeLayout>( ResourceIds.container ).also {
        // The playing or selected row gets a bordered background; other rows fall back to the
        // theme's backgroundColor attribute.
        if( nowPlaying || isSelected ) {
          it.setBackground(
              context = ctx,
              resourceId = R.drawable.border_bottom_and_top_primary
          )
        } else {
          val background = TypedValue()
          ctx.theme.resolveAttribute(R.attr.backgroundColor, background, true)
          it.setBackgroundColor( background.data )
        }
      }
      val dragging = holder.rootView.findViewById<AppCompatImageView>( ResourceIds.drag_handle)
      // Touching the handle starts a drag through ViewHolderTouchListener instead of waiting for a
      // long press on the row.
      dragging.setOnTouchListener(ViewHolderTouchListener(holder))
    }
  }

  override fun getItemCount() = items.size

  inner class TrackListRecyclerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView),
      View.OnClickListener,
      View.OnLongClickListener {
    /** The adapter of this row; ViewHolderTouchListener reaches its startDragListener through it. */
    @JvmField val owner = this@TrackListRecyclerAdapter
    lateinit var track: TrackInfo
    override fun onClick(v: View) {
      // In select mode a tap toggles the row; otherwise it is passed to the listener as a plain
      // item click.
      if (isMultipleSelectMode) {
        toggleSelected(track)
        notifyDataSetChanged()
      } else listener.onItemClick(track)
    }

    override fun onLongClick(v: View?): Boolean {
        // Select mode starts only when canLongPress allows it.
        if (canLongPress()) {
          isMultipleSelectMode = true

          listener.onSelectModeChange(isMultipleSelectMode)
          toggleSelected(track)
          notifyDataSetChanged()
        }
      // Returning true consumes the long press, so no click is fired after it.
      return true
    }
  }
}
