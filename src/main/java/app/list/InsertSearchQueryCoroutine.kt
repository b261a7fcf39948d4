/*
 * Inserts a search query through the view model's query repository DAO.
 */
package app.list

import app.library.dao.SearchQuery
import com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel

suspend fun SearchResultViewModel<*>.insertSearchQuery(query: SearchQuery) {
    this.queryRepository.dao.insertItem(query)
}
