/*
 * Applies a theme preference change: the new value's text is parsed as a ThemeSetting.ThemeValue
 * name, saved in AppSettings.theme, and then read back to choose the AppCompat default night mode.
 */
package app.mvvm.view;

import androidx.preference.Preference;

import app.AppSettings;
import app.ThemeSetting;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * テーマ設定の変更を反映するリスナ
 */
public final class NightModeListener implements Preference.OnPreferenceChangeListener {
    public static final NightModeListener INSTANCE = new NightModeListener();

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // newValue must be non-null, and its text must match a constant name exactly, for example
        // "DARK"; otherwise valueOf throws an IllegalArgumentException and nothing is saved.
        final ThemeSetting.ThemeValue themeValue = ThemeSetting.ThemeValue.valueOf(newValue.toString());
        AppSettings.theme.set(themeValue);

        // ナイトモード: 1 = 無効, 2 = 有効, -1 = システムに従う
        switch (AppSettings.theme.get()) {
            case LIGHT:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case AUTO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        // Returning true lets the preference keep the new value.
        return true;
    }
}
