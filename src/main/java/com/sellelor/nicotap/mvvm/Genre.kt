package com.sellelor.nicotap.mvvm

/** The ranking genre under the name the ranking view model uses: the category list. */
typealias Genre = app.nico.content.Category
