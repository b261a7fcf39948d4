/*
 * Maps each item of the given list to a row type by its class: feed entries (Data) become 0,
 * load-more markers become 1 and anything else becomes 2, the footer. Entry rows show only their
 * object's name. The adapter only reads the list, so whoever holds the list changes it and must
 * notify the adapter.
 */
package app.garnolio

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.track.adapter.FooterViewHolderFactory
import app.track.adapter.LoadMoreViewHolder
import app.track.adapter.LoadMoreViewHolderFactory
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.entity.garnolio.Data

/**
 * Rows of the activity feed, each showing the name of the uploaded video or program on air, then
 * the load-more row ([loadMoreListener]) and the footer the list host appends.
 */
class GarnolioAdapter(
    private val ctx: Context,
    private val items: MutableList<Any>,
    private val loadMoreListener: LoadMoreViewHolder.OnClickLoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is neither Data nor a load-more marker falls to type 2 and gets a footer row.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Data -> 0
        is LoadMoreViewHolderFactory -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> object : RecyclerView.ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_mylist_group, parent, false)) {}
        1 -> LoadMoreViewHolderFactory.createViewHolder(ctx, parent, false, loadMoreListener)
        else -> FooterViewHolderFactory.createViewHolder(ctx, parent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LoadMoreViewHolder)?.setItem()
        val entry = items[position] as? Data ?: return
        // The anonymous holder keeps no view references, so the title view is looked up on every
        // bind; a null object leaves the title blank.
        holder.itemView.findViewById<TextView>(ResourceIds.title).text = entry.`object`?.name
    }
}
