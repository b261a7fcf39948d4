package app.nico.content

/** The ranking genre under the name the ranking tab uses: the category list. */
typealias Genre = Category
