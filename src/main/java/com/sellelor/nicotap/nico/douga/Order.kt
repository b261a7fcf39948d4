package com.sellelor.nicotap.nico.douga

/** The search sort order under the name the search view model uses. */
typealias Order = app.follow.SortOrder
