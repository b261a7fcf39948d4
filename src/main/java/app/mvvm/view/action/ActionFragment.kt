package app.mvvm.view.action

/** The player's action tab, under the name the player screen uses. */
typealias ActionFragment = app.mvvm.view.mylist.VideoActionFragment
