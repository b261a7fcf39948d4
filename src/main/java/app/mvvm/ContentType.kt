package app.mvvm

/** The list item kind under the name the mylist tab uses. */
typealias ContentType = app.nico.content.ItemType
