package app.mylist.tab

/** The handlers of a mylist's deletion under the names the mylist screen subscribes them by. */
typealias DeleteMylistErrorHandler = ErrorAction
typealias DeleteMylistCompleteHandler = DismissAction
