package app.list

import app.library.dao.SearchQuery

/**
 * Suspends; removes the saved search query through the repository DAO.
 */
suspend fun SearchResultViewModel.deleteSearchQuery(query: SearchQuery) {
    this.queryRepository.dao.deleteItem(query)
}
