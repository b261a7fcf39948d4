package app.follow;

import app.comment.UrlBuilder;

import com.sellelor.nicotap.Nicotap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

import app.util.HttpRequests;

@kotlin.Metadata(d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0014\u0010\u0002\u001a\u0010\u0012\f\u0012\n \u0005*\u0004\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>", "", "emitter", "Lio/reactivex/ObservableEmitter;", "Lcom/sellelor/nicotap/nico/mylist/entity/userprivacy/UserPrivacy;", "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class UserPrivacySource<T> implements ObservableOnSubscribe<T> {
    public final int userId;

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<T> emitter) {
        if (emitter != null) {
            Request request = HttpRequests.request(new UrlBuilder(HttpRequests.builder("https://sp.nicovideo.jp/api/user/").append(this.userId).toString()).build());
            Nicotap.getAccount().getClient().newCall(request).enqueue(new UserPrivacyCallback(emitter));
            return;
        }
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        throw null;
    }

    public UserPrivacySource(int userId) {
        this.userId = userId;
    }
}
