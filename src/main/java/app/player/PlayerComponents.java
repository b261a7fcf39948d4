package app.player;

import app.follow.UserApi;
import app.mylist.api.MyListApi;
import app.mylist.api.MyListGroupApi;
import app.mylist.api.MylistApi;
import app.resource.Resource;

import androidx.lifecycle.LiveData;

import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerComponents {
    public final MyListGroupApi cacheStore;
    public final UserApi historyStore;
    public final StoreHolder playlistStore;
    public final MyListApi rankingStore;
    public final RepositoryHolder sessionStore;

    // The stores under the names their callers use.
    public final MyListGroupApi myListGroupApi;
    public final MyListGroupApi mylistGroupApi;
    public final MyListGroupApi mylists;
    public final MylistApi myListApi;
    public final MylistApi mylistApi;
    public final UserApi userApi;
    public final MyListApi ranking;
    public final RepositoryHolder live;
    public final StoreHolder video;
    /** The account the holder was built with. */
    public final Account client;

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
            myListGroupApi = cacheStore;
            mylistGroupApi = cacheStore;
            mylists = cacheStore;
            myListApi = new MylistApi(rankingStore);
            mylistApi = myListApi;
            userApi = historyStore;
            ranking = rankingStore;
            live = sessionStore;
            video = playlistStore;
            client = account;
        }
    }

    public final Observable<Boolean> follow(int id, String videoId, boolean isLive) {
        return historyStore.follow(id, videoId, isLive);
    }

    public final Observable<Boolean> unfollow(int id, String videoId, boolean isLive) {
        return historyStore.unfollow(id, videoId, isLive);
    }

    public final LiveData<Resource<List<VideoInfo>>> getUploadedVideos(int userId, boolean ignoreError) {
        return historyStore.uploaded(userId, ignoreError);
    }

    public final LiveData<Resource<List<Mylistgroup>>> getMylistGroups(int userId, boolean ignoreError) {
        return historyStore.mylistGroup(userId, ignoreError);
    }
}
