package app.player;

import app.follow.UserApi;
import app.mylist.api.MyListApi;
import app.mylist.api.MyListGroupApi;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerComponents {
    public final MyListGroupApi cacheStore;
    public final UserApi historyStore;
    public final StoreHolder playlistStore;
    public final MyListApi rankingStore;
    public final RepositoryHolder sessionStore;

    /**
     * The account is only null-checked. Every store is created fresh, and none receives the
     * account.
     */
    public PlayerComponents(Account account) {
        if (account == null) {
            Intrinsics.checkParameterIsNotNull(account, "account");
            throw null;
        } else {
            sessionStore = new RepositoryHolder();
            playlistStore = new StoreHolder();
            cacheStore = new MyListGroupApi();
            rankingStore = new MyListApi();
            historyStore = new UserApi();
        }
    }
}
