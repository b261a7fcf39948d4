package app.follow;

import app.util.HttpRequests;

import com.sellelor.nicotap.Nicotap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Metadata;

import okhttp3.Request;

@Metadata(d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0014\u0010\u0002\u001a\u0010\u0012\f\u0012\n \u0005*\u0004\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>", "", "emitter", "Lio/reactivex/ObservableEmitter;", "", "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class FollowStatusObservable<T> implements ObservableOnSubscribe<Boolean> {
    public final int userId;

    public FollowStatusObservable(int userId) {
        this.userId = userId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Request request = HttpRequests.request(HttpRequests.append(HttpRequests.builder("https://public.api.nicovideo.jp/v1/user/followees/niconico-users/"), this.userId, ".json"));
        Nicotap.getAccount().enqueue(request, new FollowStatusCallback(emitter));
    }
}
