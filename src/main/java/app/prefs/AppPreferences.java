package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, read under both names the callers use. Set by
 * Nicotap.onCreate, before anything reads a setting.
 */
public class AppPreferences {
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;

    protected AppPreferences() {
    }

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences = preferences;
    }
}
