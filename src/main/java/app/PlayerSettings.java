package app;

import app.prefs.AppPreferences;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0002\n\u000bB\u0005\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0003\u0010\u0005R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\f", d2 = {"Lcom/sellelor/nicotap/Player;", "", "()V", "isLoopEnabled", "Lcom/sellelor/nicotap/Player$IsLoopEnabled;", "()Lcom/sellelor/nicotap/Player$IsLoopEnabled;", "speed", "Lcom/sellelor/nicotap/Player$Speed;", "getSpeed", "()Lcom/sellelor/nicotap/Player$Speed;", "IsLoopEnabled", "Speed", "app_release"}, mv = {1, 1, 16})
public final class PlayerSettings {
    @org.jetbrains.annotations.NotNull()
    public final app.PlayerSettings.IsLoopEnabled isLoopEnabled = new IsLoopEnabled();
    @org.jetbrains.annotations.NotNull()
    public final app.PlayerSettings.Speed speed = new Speed();
    /** isLoopEnabled as the player reads it. */
    public final PreferenceItems.BooleanItem loopEnabled = new PreferenceItems.BooleanItem(isLoopEnabled.key);
    
    public PlayerSettings() {
        super();
    }
    
    public static final class Speed {
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String key = "settings.player.speed";
        
        public final float getValue() {
            return getSpeed();
        }

        public final float getSpeed() {
            return AppPreferences.sharedPreferences.getFloat(key, 1.0F);
        }
        
        public Speed() {
            super();
        }
    }
    
    public static final class IsLoopEnabled {
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String key = "settings.player.enable_loop";
        
        public IsLoopEnabled() {
            super();
        }
    }
}
