/*
 * Fills each row from one Category: getView sets the icon, the name and the star glyph, then gives
 * the star a click that runs DeleteFavoriteCategory or AddFavoriteCategory on the view model
 * store's scope on Dispatchers.IO. The adapter never changes items and never calls notify, so a
 * tap writes to the database but changes no row here.
 */
package app.track.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ResourceIds
import app.category.store.AddFavoriteCategory
import app.category.store.DeleteFavoriteCategory
import app.comment.genreIcon
import app.library.dao.FavoriteCategory
import app.nico.content.Category
import app.ui.categories.CategoriesViewModel
import com.sellelor.nicotap.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rows of a category list: icon, name and a favourite toggle. In the favourites list
 * ([isFavorite]) the toggle removes the category from the favourites, elsewhere it adds it; the
 * favourites list follows the stored table by itself.
 */
class FavoriteCategoryAdapter(
    private val ctx: Context,
    private val layoutResource: Int,
    private val items: List<Category>,
    private val viewModel: CategoriesViewModel,
    private val isFavorite: Boolean
) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflating with parent and attachToRoot false keeps the row root's XML layout params,
        // which a null parent would drop.
        val view = convertView ?: LayoutInflater.from(ctx).inflate(layoutResource, parent, false)
        val category = items[position]
        view.findViewById<AppCompatImageView>(ResourceIds.categoryIcon).setImageResource(category.genreIcon)
        view.findViewById<TextView>(ResourceIds.categoryName).text = category.text
        view.findViewById<TextView>(R.id.favorite_toggle).apply {
            // The glyph follows the adapter-wide flag, not the stored state of this category, so
            // every row of one list shows the same star.
            text = if (isFavorite) "★" else "☆"
            // A new listener is set on each bind and replaces the old one, so a recycled row acts
            // on the category now at its position.
            setOnClickListener {
                val holder = viewModel.store
                // The write runs on the IO dispatcher, off the main thread. launch returns at
                // once, and no result or failure comes back to the row.
                holder.scope.launch(Dispatchers.IO) {
                    if (isFavorite) {
                        DeleteFavoriteCategory(holder, FavoriteCategory(category)).delete()
                    } else {
                        AddFavoriteCategory(holder, FavoriteCategory(category)).insert()
                    }
                }
            }
        }
        return view
    }
}
