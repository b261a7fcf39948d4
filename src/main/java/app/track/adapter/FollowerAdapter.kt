/*
 * Splits items into two view types, Item rows and the footer. Binding an Item row sets the
 * nickname and a click that passes user.id to listener; footer positions are left as created.
 */
package app.track.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import com.sellelor.nicotap.R
import com.sellelor.nicotap.nico.entity.follower.Item

/**
 * Rows of users (followers or followed users), each showing the nickname; a tap hands the user's id
 * to [listener]. Any other item becomes the list footer.
 */
class FollowerAdapter(
    private val ctx: FragmentActivity,
    private val items: MutableList<Any>,
    isWatchEnabled: Boolean,
    private val listener: OnPositionSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * 0 for an Item, 1 for anything else; onCreateViewHolder builds the footer for every type
     * other than 0.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is Item) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            object : RecyclerView.ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_mylist_group, parent, false)) {}
        } else {
            FooterViewHolderFactory.createViewHolder(ctx, parent, false)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A footer position has nothing to bind, so the method returns before it touches any view.
        val user = items[position] as? Item ?: return
        holder.itemView.findViewById<TextView>(ResourceIds.title).text = user.nickname
        holder.itemView.setOnClickListener { listener.onPositionSelected(user.id) }
    }
}
