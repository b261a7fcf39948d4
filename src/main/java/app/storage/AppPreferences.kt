package app.storage

/** app.prefs.AppPreferences under the name this package's callers import. */
typealias AppPreferences = app.prefs.AppPreferences
