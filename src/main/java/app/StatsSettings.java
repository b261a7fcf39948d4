/*
 * Holds the preference key "settings.stats", assigned once in the constructor.
 */
package app;

public final class StatsSettings {
    public final String key;

    public StatsSettings() {
        key = "settings.stats";
    }
}
