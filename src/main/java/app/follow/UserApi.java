/*
 * Exposes the user-related network calls in two styles. mylistGroup, uploaded and garnoLio
 * subscribe to their source at once and return a MutableLiveData that their handlers later fill
 * with a Resource, so callers observe it instead of subscribing. follow and unfollow instead
 * return cold Observables whose request is built by buildRequest and sent only on subscription,
 * and a callback turns the HTTP reply into a single true or an error.
 */
package app.follow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.entity.garnolio.GarnolioFull;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import app.util.HttpRequests;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public final class UserApi {

    public final LiveData<Resource<List<Mylistgroup>>> mylistGroup(int userId, boolean ignoreError) {
        MutableLiveData<Resource<List<Mylistgroup>>> result = new MutableLiveData<>();
        Observable observable = Observable.create(new MylistGroupSource(userId));
        IgnorableErrorHandler onError = new IgnorableErrorHandler(ignoreError, result);
        ListResultHandler onNext = new ListResultHandler(result);
        // After the observable, subscribeBy takes onError, onComplete and onNext in that order, so
        // NoOpAction fills the completion slot.
        SubscribersKt.subscribeBy(observable, onError, NoOpAction.INSTANCE, onNext);
        // The LiveData is returned before the source emits, and it stays empty until one of the
        // handlers posts to it.
        return result;
    }

    public final LiveData<Resource<List<VideoInfo>>> uploaded(int userId, boolean ignoreError) {
        MutableLiveData<Resource<List<VideoInfo>>> result = new MutableLiveData<>();
        Observable observable = Observable.create(new UploadedSource(userId));
        // Uses the same IgnorableErrorHandler as mylistGroup, so ignoreError turns a failed upload
        // list into an empty success.
        IgnorableErrorHandler onError = new IgnorableErrorHandler(ignoreError, result);
        ListResultHandler onNext = new ListResultHandler(result);
        SubscribersKt.subscribeBy(observable, onError, NoOpAction.INSTANCE, onNext);
        return result;
    }

    public final LiveData<Resource<GarnolioFull>> garnoLio(String cursor) {
        MutableLiveData<Resource<GarnolioFull>> result = new MutableLiveData<>();
        Observable observable = Observable.create(new GarnoLioSource(cursor));
        // garnoLio has no ignoreError option, so every failure is reported.
        ReportingErrorHandler onError = new ReportingErrorHandler(result);
        GarnoLioResultHandler onNext = new GarnoLioResultHandler(result);
        SubscribersKt.subscribeBy(observable, onError, NoOpAction.INSTANCE, onNext);
        return result;
    }

    public final Observable<Boolean> follow(int id, String videoId, boolean isLive) {
        // Observable.create is cold: calling follow sends nothing, and each subscription builds
        // and enqueues its own request, so subscribing twice sends two requests.
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                Request request = UserApi.buildRequest(UserApi.this, id, videoId, isLive, true);
                // FollowCallback completes or fails this subscription's emitter once OkHttp
                // replies.
                Nicotap.getAccount().enqueue(request, new FollowCallback(emitter));
            }
        });
        return observable;
    }

    public final Observable<Boolean> unfollow(int id, String videoId, boolean isLive) {
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                Request request = UserApi.buildRequest(UserApi.this, id, videoId, isLive, false);
                // Works like follow but passes isFollow false, so the request is the DELETE and
                // UnfollowCallback reports the outcome.
                Nicotap.getAccount().enqueue(request, new UnfollowCallback(emitter));
            }
        });
        return observable;
    }

    // Follow posts an empty JSON body; unfollow sends a DELETE to the same URL.
    public static final Request buildRequest(UserApi userApi, int id, String videoId, boolean isLive, boolean isFollow) {
        String url = HttpRequests.join("https://public.api.nicovideo.jp/v1/user/followees/niconico-users/", id, ".json");
        String requestWith;
        // isLive picks the watch page that the header names, with videoId appended: the live2 host
        // for live streams and the www host otherwise.
        if (isLive) {
            requestWith = HttpRequests.concat("https://live2.nicovideo.jp/watch/", videoId);
        } else {
            requestWith = HttpRequests.concat("https://www.nicovideo.jp/watch/", videoId);
        }
        Request request;
        if (isFollow) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("X-Request-With", requestWith);
            builder.post(RequestBody.create(MediaType.parse("application/json"), "{}"));
            request = builder.build();
        } else {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("X-Request-With", requestWith);
            builder.method("DELETE", Util.EMPTY_REQUEST);
            request = builder.build();
        }
        return request;
    }

    public UserApi() {
        super();
    }
}
