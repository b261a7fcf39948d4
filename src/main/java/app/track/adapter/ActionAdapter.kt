/*
 * Builds rows for a list of ContextAction values, each showing the action's text and an icon
 * chosen per action. A row view handed back as convertView is reused; otherwise a new one is
 * inflated. Every row except the last gets a bottom stroke background, so the final row has no
 * separator under it.
 */
package app.track.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.ResourceIds
import app.nico.content.ContextAction
import com.sellelor.nicotap.R

class ActionAdapter(
    private val ctx: Context,
    private val layoutResource: Int,
    private val items: List<ContextAction>
) : BaseAdapter() {

    private val inflater =
        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount() = items.size

    override fun getItem(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: inflater.inflate(layoutResource, null)

        val action = items[position]

        // Both branches set the background because a reused view may still carry the stroke from
        // an earlier position; resource 0 clears it for the last row.
        if (position == (items.size - 1)) {
            view.findViewById<FrameLayout>(ResourceIds.wrapper).setBackgroundResource(0)
        } else {
            view.findViewById<FrameLayout>(ResourceIds.wrapper).setBackgroundResource(R.drawable.stroke_light_bottom)
        }

        view.findViewById<TextView>(ResourceIds.categoryName).text = action.text

        view.findViewById<AppCompatImageView>(ResourceIds.categoryIcon).setImageDrawable(
            ContextCompat.getDrawable(ctx, when (action) {
                ContextAction.ADD_TO_PLAYLIST -> R.drawable.baseline_add_circle_24
                ContextAction.ADD_TO_MYLIST -> R.drawable.add_folder
                ContextAction.REMOVE_FROM_MYLIST -> R.drawable.delete_folder
                ContextAction.BGM -> R.drawable.baseline_music_note_24
                ContextAction.POPUP -> R.drawable.baseline_web_asset_24
            })
        )

        return view
    }

}
