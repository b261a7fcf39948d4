/*
 * Handles a tap on a saved search query. It reruns the search with that text in the fragment's
 * current order, records the text as the current query and hides the soft keyboard.
 */
package app.list

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.library.dao.SearchQuery

class SearchQueryItemClickListener(
        private val owner: BaseSearchResultFragment.Owner
) : AdapterView.OnItemClickListener {

    /**
     * Lets callers pass the fragment directly; it is wrapped in an Owner.
     */
    constructor(fragment: BaseSearchResultFragment<*>) : this(BaseSearchResultFragment.Owner(fragment))

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The adapter's items must be SearchQuery objects; any other type throws a
        // ClassCastException.
        val item = parent.getItemAtPosition(position) as SearchQuery
        owner.fragment.viewModel.search(item.text, owner.fragment.currentOrder)
        owner.fragment.currentQuery = item.text
        val imm = owner.fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
