package app.list

import app.library.dao.SearchQuery

/**
 * Suspends; stores the search query through the repository DAO.
 */
suspend fun SearchResultViewModel.insertSearchQuery(query: SearchQuery) {
    this.queryRepository.dao.insertItem(query)
}
