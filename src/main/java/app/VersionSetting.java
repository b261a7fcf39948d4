/*
 * Holds only a preference key; nothing here reads or writes its value.
 */
package app;

public final class VersionSetting {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String versionKey = "settings.version";
    
    public VersionSetting() {
        super();
    }
}
