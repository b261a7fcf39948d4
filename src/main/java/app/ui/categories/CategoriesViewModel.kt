package app.ui.categories

/** The categories screen's view model (the favourite-category store) under the name it uses. */
typealias CategoriesViewModel = VideoListViewModel
