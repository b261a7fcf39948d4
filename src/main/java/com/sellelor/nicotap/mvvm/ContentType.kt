package com.sellelor.nicotap.mvvm

/** The list item kind under the name the uploaded-videos tab uses. */
typealias ContentType = app.nico.content.ItemType
