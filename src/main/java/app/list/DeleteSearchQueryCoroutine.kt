/*
 * Deletes a saved search query through the view model's query repository DAO.
 */
package app.list

import app.library.dao.SearchQuery
import com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel

suspend fun SearchResultViewModel<*>.deleteSearchQuery(query: SearchQuery) {
    this.queryRepository.dao.deleteItem(query)
}
