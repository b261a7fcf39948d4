/*
 * Builds one set of API clients and holders for an account. The follow, unfollow, uploaded-video
 * and mylist-group lookups each pass straight through to the UserApi instance. The constructor
 * rejects a null account and stores it in client. The MylistApi is built on the same MyListApi
 * instance held in ranking, so the two share it. Follow calls return Rx Observables of a Boolean,
 * and the two lookups return LiveData of a Resource wrapping a list.
 */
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
    public final MyListGroupApi mylistGroupApi;
    public final MylistApi mylistApi;
    public final UserApi userApi;
    public final MyListApi ranking;
    public final RepositoryHolder live;
    public final StoreHolder video;
    /** The account the holder was built with. */
    public final Account client;

    public PlayerComponents(Account account) {
        if (account == null) {
            Intrinsics.checkParameterIsNotNull(account, "account");
            throw null;
        } else {
            live = new RepositoryHolder();
            video = new StoreHolder();
            mylistGroupApi = new MyListGroupApi();
            ranking = new MyListApi();
            userApi = new UserApi();
            // Reuses the ranking instance created just above, so the order of these two
            // assignments matters.
            mylistApi = new MylistApi(ranking);
            client = account;
        }
    }

    public final Observable<Boolean> follow(int id, String videoId, boolean isLive) {
        return userApi.follow(id, videoId, isLive);
    }

    public final Observable<Boolean> unfollow(int id, String videoId, boolean isLive) {
        return userApi.unfollow(id, videoId, isLive);
    }

    public final LiveData<Resource<List<VideoInfo>>> getUploadedVideos(int userId, boolean ignoreError) {
        return userApi.uploaded(userId, ignoreError);
    }

    public final LiveData<Resource<List<Mylistgroup>>> getMylistGroups(int userId, boolean ignoreError) {
        return userApi.mylistGroup(userId, ignoreError);
    }
}
