package app.mvvm.view.tab.GenreTab

// The list-host family (app.host) under the names the mylist tab imports.

typealias GenreTabFragment = app.host.GenreTabFragment

typealias GenreTabGuest = app.host.GenreTabGuest

typealias GenreTabViewModel = app.host.GenreTabViewModel
