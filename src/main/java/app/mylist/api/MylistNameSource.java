/*
 * Looks up a mylist's name by id. Each subscription sends one GET to the watch mylist video
 * endpoint, and MylistNameCallback emits the parsed name.
 */
package app.mylist.api;

import app.comment.UrlBuilder;
import app.util.HttpRequests;
import com.sellelor.nicotap.Nicotap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class MylistNameSource implements ObservableOnSubscribe<String> {
    public final String id;

    public MylistNameSource(String id) {
        this.id = id;
    }

    @Override
    public final void subscribe(final ObservableEmitter<String> emitter) {
        if (emitter != null) {
            // The id is joined into the query string by plain concatenation, not through addParam.
            UrlBuilder urlBuilder = new UrlBuilder("https://flapi.nicovideo.jp/api/watch/mylistvideo?id=" + this.id);
            Nicotap.getAccount().enqueue(HttpRequests.request(urlBuilder.build()), new MylistNameCallback(emitter));
            return;
        }
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        throw null;
    }
}
