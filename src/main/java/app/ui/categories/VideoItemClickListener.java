package app.ui.categories;

import android.view.View;
import android.widget.AdapterView;

import app.library.dao.FavoriteCategory;
import app.mvvm.view.CategoryListener;
import app.nico.content.Category;

import java.util.List;

/**
 * Forwards a tapped row's category to the owner's listener, if one is set.
 */
public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;
    public final List items;

    public VideoItemClickListener(CategoryAdapter.CategoryViewHolder holder, List list) {
        this.holder = holder;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every element of items must be a FavoriteCategory, and position must index items
        // directly.
        Category category = ((FavoriteCategory) this.items.get(position)).value;
        CategoryListener categoryListener = this.holder.owner.categoryListener;
        // With no listener registered, the click is ignored.
        if (categoryListener != null) {
            categoryListener.onCategorySelected(category);
        }
    }
}
