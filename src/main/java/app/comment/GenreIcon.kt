package app.comment

import app.nico.content.Category

/** The icon of a genre (GenreIcons), as the ranking tab reads it. */
val Category.genreIcon: Int
    get() = GenreIcons.genreIcon(this)
