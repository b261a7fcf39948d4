package com.sellelor.nicotap.mvvm.view.tab.GenreTab

// The list-host family (app.host) under the names the ranking view model and the uploaded-videos
// tab import.

typealias GenreTabFragment = app.host.GenreTabFragment

typealias GenreTabGuest = app.host.GenreTabGuest

typealias GenreTabViewModel = app.host.GenreTabViewModel
