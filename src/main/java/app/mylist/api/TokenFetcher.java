/*
 * Requests the user's mylist page through the account's HTTP client as an RxJava Observable source
 * of strings; MyListTokenCallback receives the response and drives the emitter.
 */
package app.mylist.api;

import app.util.HttpRequests;
import com.sellelor.nicotap.Nicotap;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class TokenFetcher<T>
        implements ObservableOnSubscribe<String> {
    /**
     * One shared instance; the class holds no state, so every subscription can reuse it.
     */
    public static final TokenFetcher INSTANCE = new TokenFetcher<>();

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        if (emitter == null) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }
        Request request = HttpRequests.request("https://www.nicovideo.jp/my/mylist");
        Nicotap.getAccount().enqueue(request, new MyListTokenCallback(emitter));
    }
}
