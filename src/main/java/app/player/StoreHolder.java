package app.player;

import app.follow.ChannelStore;
import app.follow.EmptyMarker;
import app.follow.Placeholder;

public final class StoreHolder {
    @org.jetbrains.annotations.NotNull()
    public final Placeholder userStore = new Placeholder();
    @org.jetbrains.annotations.NotNull()
    public final ChannelStore channelStore = new ChannelStore();
    @org.jetbrains.annotations.NotNull()
    public final EmptyMarker communityStore = new EmptyMarker();
    /** userStore, under the name the history tab checks (Nicotap.getNiconico().video.history). */
    @org.jetbrains.annotations.NotNull()
    public final Placeholder history = userStore;
    
    public StoreHolder() {
        super();
    }
}
