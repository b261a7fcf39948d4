package app.track.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup

/**
 * Rows of mylist groups, each showing the group's name; a tap hands the group's id to [event]. Any
 * other item (the list host appends a FooterViewHolderFactory) becomes the list footer. The rows
 * look the same whether or not [isWatchEnabled].
 */
class MylistGroupAdapter(
    private val ctx: Context,
    private val items: MutableList<Any>,
    isWatchEnabled: Boolean,
    private val event: OnTextSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MylistGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ResourceIds.title)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is Mylistgroup) ROW else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ROW) {
            MylistGroupViewHolder(
                LayoutInflater.from(ctx).inflate(R.layout.item_mylist_group, parent, false))
        } else {
            FooterViewHolderFactory.createViewHolder(ctx, parent, false)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = items[position] as? Mylistgroup ?: return
        (holder as MylistGroupViewHolder).title.text = group.name
        holder.itemView.setOnClickListener { event.onTextSelected(group.id) }
    }

    private companion object {
        const val ROW = 0
        const val FOOTER = 1
    }
}
