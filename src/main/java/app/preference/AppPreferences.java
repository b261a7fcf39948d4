package app.preference;

/** app.prefs.AppPreferences under the name this package's callers import. */
public final class AppPreferences extends app.prefs.AppPreferences {
    private AppPreferences() {
    }
}
