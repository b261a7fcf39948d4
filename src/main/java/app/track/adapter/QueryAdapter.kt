/*
 * Shows SearchQuery rows with the query text, a history or search icon, and an optional delete
 * button. The isHistory and isDeletable flags apply to every row of the adapter. Tapping delete
 * passes that row's query to the StateObserver's onStateChanged.
 */
package app.track.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ResourceIds
import app.library.dao.SearchQuery
import app.mvvm.view.tab.StateObserver
import app.util.setVisible

class QueryAdapter(
    var ctx: Context,
    var resource: Int,
    var items: List<SearchQuery>,
    var viewModel: StateObserver,
    val isDeletable: Boolean,
    val isHistory: Boolean
) : ArrayAdapter<SearchQuery>(ctx, resource, items) {

    private val inflater =
        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: inflater.inflate(resource, null)

        val query = items[position]

        val contentView = view.findViewById<TextView>(ResourceIds.content)
        contentView.text = query.text

        // Exactly one of the two icons is visible: history when isHistory is true, search
        // otherwise.
        view.findViewById<AppCompatImageView>(ResourceIds.history_icon).apply {
            setVisible(isHistory)
        }

        view.findViewById<AppCompatImageView>(ResourceIds.search_icon).apply {
            setVisible(!isHistory)
        }

        view.findViewById<FrameLayout>(ResourceIds.deleteIcon).apply {
            setVisible(isDeletable)
        }

        // The listener is replaced on every getView call, so a reused row always reports the query
        // at its current position.
        view.findViewById<FrameLayout>(ResourceIds.deleteIcon).setOnClickListener {
            viewModel.onStateChanged(query)
        }

        return view
    }

}
