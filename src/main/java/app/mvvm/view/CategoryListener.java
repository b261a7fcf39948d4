/*
 * Callback that receives the Category that was selected.
 */
package app.mvvm.view;

import app.nico.content.Category;

public interface CategoryListener {
    void onCategorySelected(final Category category);
}
