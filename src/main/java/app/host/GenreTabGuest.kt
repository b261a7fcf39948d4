package app.host

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list screen of the GenreTabFragment family: the list-host contract (ListHost) under the names
 * these screens define. Reloading is the "show loading" the host asks for.
 */
interface GenreTabGuest : ListHost {
    fun getContentView(): View

    fun getViewModel(): ListViewState

    fun getListItems(): MutableList<Any>

    fun getArrayAdapter(): RecyclerView.Adapter<*>

    fun reload()

    override fun getRootView(): View = getContentView()

    override fun getViewState(): ListViewState = getViewModel()

    override fun getItems(): MutableList<Any> = getListItems()

    override fun getAdapter(): RecyclerView.Adapter<*> = getArrayAdapter()

    override fun showLoading() = reload()
}
