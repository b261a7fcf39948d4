package app.follow;

import app.comment.UrlBuilder;
import app.util.HttpRequests;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.garnolio.GarnolioFull;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

@kotlin.Metadata(d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0014\u0010\u0002\u001a\u0010\u0012\f\u0012\n \u0005*\u0004\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/ObservableEmitter;", "Lcom/sellelor/nicotap/nico/entity/garnolio/GarnolioFull;",
        "kotlin.jvm.PlatformType", "subscribe"}, mv = {1, 1, 16})
public final class GarnolioObservable<T> implements ObservableOnSubscribe<GarnolioFull> {
    public final String cursor;

    public GarnolioObservable(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public final void subscribe(ObservableEmitter<GarnolioFull> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        UrlBuilder urlBuilder = new UrlBuilder("https://www.nicovideo.jp/api/garnolio/timeline/my/all");
        urlBuilder.addParam("client_app", "pc_myrepo");
        urlBuilder.addParam("cursor", this.cursor);
        Request request = HttpRequests.request(urlBuilder.build());
        Nicotap.getAccount().getClient().newCall(request).enqueue(new GarnolioCallback(emitter));
    }
}
