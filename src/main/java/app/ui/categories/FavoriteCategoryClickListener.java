/*
 * Item-click handler for a list of FavoriteCategory entries: the clicked position indexes items,
 * and that entry's Category value goes to the listener.
 */
package app.ui.categories;

import android.view.View;
import android.widget.AdapterView;

import app.library.dao.FavoriteCategory;
import app.mvvm.view.CategoryListener;
import app.nico.content.Category;

import java.util.List;

public final class FavoriteCategoryClickListener implements AdapterView.OnItemClickListener {
    public final CategoryListener categoryListener;
    public final List items;

    public FavoriteCategoryClickListener(CategoryListener categoryListener, List list) {
        this.categoryListener = categoryListener;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Items must match the adapter's order; an out-of-range position or an entry that is not a
        // FavoriteCategory throws here.
        Category category = ((FavoriteCategory) this.items.get(position)).value;
        // With no listener, clicks do nothing.
        if (categoryListener != null) {
            categoryListener.onCategorySelected(category);
        }
    }
}
