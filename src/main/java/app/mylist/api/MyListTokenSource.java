/*
 * Fetches the page holding the mylist token through the account and lets MyListTokenCallback
 * scrape it. The single stateless INSTANCE serves every subscriber, and each subscriber triggers
 * its own request.
 */
package app.mylist.api;

import app.util.HttpRequests;

import com.sellelor.nicotap.Nicotap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class MyListTokenSource<T> implements ObservableOnSubscribe<String> {
    public static final MyListTokenSource INSTANCE = new MyListTokenSource<>();

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        if (emitter != null) {
            Nicotap.getAccount().enqueue(HttpRequests.request("https://www.nicovideo.jp/my/mylist"), new MyListTokenCallback(emitter));
        } else {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }
    }
}
