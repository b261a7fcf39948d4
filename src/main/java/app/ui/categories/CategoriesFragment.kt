/*
 * Shows two category lists. One holds favorites, read from favorite_category_table through a Room
 * query and observed as LiveData. The other holds every Category value. Both use
 * FavoriteCategoryAdapter, with the last flag true for favorites and false for the fixed list.
 * Taps on either list go to the hosting activity when it implements CategoryListener. Setup runs
 * in onActivityCreated, after onAttach has stored the context.
 */
package app.ui.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.room.RoomSQLiteQuery
import app.ResourceIds
import app.library.dao.FavoriteCategory
import app.library.dao.FavoriteCategoryDaoImpl
import app.library.dao.FavoriteCategoryQuery
import app.mvvm.view.CategoryListener
import app.nico.content.Category
import app.track.adapter.FavoriteCategoryAdapter
import app.util.setVisible
import app.util.nonNull
import com.sellelor.nicotap.R
import java.util.HashMap

class CategoriesFragment : Fragment() {

    private var genreListener: CategoryListener? = null
    private lateinit var ctx: Context
    private lateinit var viewModel: CategoriesViewModel
    private var viewCache: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.categories_fragment,
        container,
        false
    )

    // Looks up views by id once and keeps them until the view is destroyed.
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        // A failed lookup is not cached, so the next call tries again. Callers cast the result
        // with as, which throws if it is null.
        if (viewCache!![id] == null) view?.findViewById<View>(id)?.let { viewCache!![id] = it }
        return viewCache!![id]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ctx = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // The listener is set only when the activity implements CategoryListener; otherwise
            // category taps do nothing.
            if (it is CategoryListener) genreListener = it
        }

        viewModel = ViewModelProviders.of(this).get(CategoriesViewModel::class.java)
        // The cast gives access to the database whose query executor runs the query, and it throws
        // if the store holds another dao type.
        val dao = viewModel.store.dao as FavoriteCategoryDaoImpl
        // The second argument is the bind-argument count, 0 because the SQL has no parameters.
        val query = RoomSQLiteQuery.acquire("SELECT * from favorite_category_table", 0)
        val executor = dao.database.queryExecutor
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, when
        // onDestroyView clears the view cache.
        FavoriteCategoryQuery(dao, executor, query).liveData.nonNull().observe(viewLifecycleOwner, object : Observer<List<FavoriteCategory>?> {
            override fun onChanged(list: List<FavoriteCategory>?) {
                if (list != null) {
                    // An empty list shows the no-item message and hides the favorites list; a
                    // non-empty list does the reverse.
                    val noItemMessage = findCachedView(ResourceIds.no_item_message) as TextView
                    noItemMessage.setVisible(list.isEmpty())

                    val favoriteCategories = findCachedView(ResourceIds.favorite_categories) as ListView
                    favoriteCategories.setVisible(list.isNotEmpty())

                    // Each change builds a new adapter from the favorites' values, and the click
                    // listener receives the full favorites list.
                    val titles = list.map { it.value }
                    val favoritesAdapter = FavoriteCategoryAdapter(ctx, R.layout.item_category, titles, viewModel, true)
                    (findCachedView(ResourceIds.favorite_categories) as ListView).adapter = favoritesAdapter
                    (findCachedView(ResourceIds.favorite_categories) as ListView).setOnItemClickListener(FavoriteCategoryClickListener(genreListener, list))
                }
            }
        })

        // The list keeps Category's declaration order, which lets the click handler map the tapped
        // position i straight to Category.values()[i].
        val categories = Category.values().toList()
        val categoriesAdapter = FavoriteCategoryAdapter(ctx, R.layout.item_category, categories, viewModel, false)
        (findCachedView(ResourceIds.categories) as ListView).adapter = categoriesAdapter

        (findCachedView(ResourceIds.categories) as ListView).setOnItemClickListener { _, _, i, _ ->
            val category = Category.values()[i]
            genreListener?.onCategorySelected(category)
        }

    }

}
