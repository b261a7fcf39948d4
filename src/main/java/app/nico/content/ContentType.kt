package app.nico.content

/** The list item kind under the name the ranking tab uses. */
typealias ContentType = ItemType
