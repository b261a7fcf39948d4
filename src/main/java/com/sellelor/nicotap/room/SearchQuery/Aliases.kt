package com.sellelor.nicotap.room.SearchQuery

/** The saved-search classes under the names the search view model imports. */
typealias SearchQuery = app.library.dao.SearchQuery

typealias SearchQueryRepository = app.library.dao.SearchQueryRepository

typealias SearchType = app.library.dao.SearchType
