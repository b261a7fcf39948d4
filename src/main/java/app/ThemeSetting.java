package app;

import app.prefs.AppPreferences;

import kotlin.Metadata;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\bR\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\r", d2 = {"Lcom/sellelor/nicotap/Theme;", "", "()V", "key", "", "getKey", "()Ljava/lang/String;", "get", "Lcom/sellelor/nicotap/Theme$ThemeValue;", "set", "", "value", "ThemeValue", "app_release"}, mv = {1, 1, 16})
public final class ThemeSetting {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String key = "settings.theme";
    
    public final void set(@org.jetbrains.annotations.NotNull()
    app.ThemeSetting.ThemeValue value) {
        AppPreferences.sharedPreferences.edit().putString(key, value.toString()).apply();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.ThemeSetting.ThemeValue get() {
        ThemeValue value;
        try {
            String string = AppPreferences.sharedPreferences.getString(key, ThemeValue.LIGHT.toString());
            value = ThemeValue.valueOf(string);
        } catch (Exception e) {
            value = ThemeValue.LIGHT;
        }
        return value;
    }
    
    /** The stored theme (get()) as AppSettings.Theme, which Nicotap reads. */
    @org.jetbrains.annotations.NotNull()
    public final AppSettings.Theme current() {
        return AppSettings.Theme.values()[get().ordinal()];
    }

    /** ThemeValue under the name the purchase code uses. */
    public static final class ValueGetter {
        public static final ThemeValue AUTO = ThemeValue.AUTO;

        private ValueGetter() {
        }
    }

    public ThemeSetting() {
        super();
    }
    
    public static enum ThemeValue {
        LIGHT,
        DARK,
        AUTO;
        
        ThemeValue() {
        }
    }
}
