package app.mylist.api;

import com.sellelor.nicotap.Nicotap;

import l.a.ObservableEmitter;
import l.a.ObservableOnSubscribe;
import o.z.c.Intrinsics;

/**
 * Fetches the user's mylist page to get the token; stateless, so one INSTANCE is shared.
 */
public final class MyListTokenSource<T> implements ObservableOnSubscribe<String> {
    public static final MyListTokenSource INSTANCE = new MyListTokenSource<>();

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        if (emitter != null) {
            // Each subscribe sends its own request.
            Nicotap.getHttpClient().enqueue(b.c.b.a.a.b("https://www.nicovideo.jp/my/mylist"), new MyListTokenCallback(emitter));
        } else {
            Intrinsics.a("emitter");
            throw null;
        }
    }
}
