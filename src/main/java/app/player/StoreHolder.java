/*
 * Builds one UserStore, one ChannelStore and one CommunityStore eagerly for each holder and
 * exposes them as final fields, so each holder gets its own store instances.
 */
package app.player;

import app.follow.ChannelStore;
import app.follow.CommunityStore;
import app.follow.UserStore;

public final class StoreHolder {
    @org.jetbrains.annotations.NotNull()
    public final UserStore userStore = new UserStore();
    @org.jetbrains.annotations.NotNull()
    public final ChannelStore channelStore = new ChannelStore();
    @org.jetbrains.annotations.NotNull()
    public final CommunityStore communityStore = new CommunityStore();
    
    public StoreHolder() {
        super();
    }
}
