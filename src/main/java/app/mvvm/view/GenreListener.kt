package app.mvvm.view

/** The category listener under the name the categories screen and the ranking tab use. */
typealias GenreListener = CategoryListener
