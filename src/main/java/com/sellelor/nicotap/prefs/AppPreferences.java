package com.sellelor.nicotap.prefs;

/** app.prefs.AppPreferences under the name this package's callers import. */
public final class AppPreferences extends app.prefs.AppPreferences {
    private AppPreferences() {
    }
}
