package com.sellelor.nicotap.mvvm.view.tab

/** The playlist-adding view model under the name the ranking and search lists use. */
typealias IPlaylistViewModel = app.mvvm.view.tab.IPlaylistViewModel
