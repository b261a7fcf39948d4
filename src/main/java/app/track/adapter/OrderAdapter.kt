/*
 * Builds rows for a list of SortOrder values, each showing the order's text and an icon for the
 * field it sorts on. A row view handed back as convertView is reused; otherwise a new one is
 * inflated. Unlike the action rows, these rows have no separator background.
 */
package app.track.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.ResourceIds
import app.follow.SortOrder
import com.sellelor.nicotap.R

class OrderAdapter(
    private val ctx: Context,
    private val layoutResource: Int,
    private val orders: List<SortOrder>
) : BaseAdapter() {

    private val inflater =
        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount() = orders.size

    override fun getItem(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: inflater.inflate(layoutResource, null)

        val order = orders[position]

        view.findViewById<TextView>(ResourceIds.orderName).text = order.text

        view.findViewById<AppCompatImageView>(ResourceIds.orderIcon).setImageDrawable(
                ContextCompat.getDrawable(ctx, when (order) {
                    SortOrder.CREATED_NEW,
                    SortOrder.CREATED_OLD -> R.drawable.bookmark

                    SortOrder.UPLOADED_NEW,
                    SortOrder.UPLOADED_OLD -> R.drawable.order_upload_time

                    SortOrder.LAST_COMMENTED_NEW,
                    SortOrder.LAST_COMMENTED_OLD -> R.drawable.order_latest_comment_time

                    SortOrder.VIEW_COUNT_MORE,
                    SortOrder.VIEW_COUNT_FEW -> R.drawable.order_view_count

                    SortOrder.MYLIST_MORE,
                    SortOrder.MYLIST_FEW -> R.drawable.order_mylist_count

                    SortOrder.COMMENT_COUNT_MORE,
                    SortOrder.COMMENT_COUNT_FEW -> R.drawable.order_comment_count

                    // Plain and total duration orders, in either direction, all map to the one
                    // duration icon.
                    SortOrder.DURATION_LONG,
                    SortOrder.DURATION_SHORT,
                    SortOrder.TOTAL_DURATION_LONG,
                    SortOrder.TOTAL_DURATION_SHORT -> R.drawable.order_duration

                    // the live orders (START_TIME_BIG, START_TIME_SMALL)
                    else -> R.drawable.order_upload_time
        }
            )
        )

        return view

    }

}
