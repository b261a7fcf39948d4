/*
 * Creates a mylist group when subscribed. It waits for a token from TokenFetcher, then sends one
 * GET to the group API's add endpoint with the name, token and visibility. Completion is left to
 * GroupAddCallback, which completes on a successful reply and errors otherwise. Each subscription
 * fetches its own token and sends its own request, so subscribing twice sends two add requests.
 */
package app.mylist.api;

import app.comment.UrlBuilder;
import com.sellelor.nicotap.Nicotap;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class MyListGroupAddCompletable implements CompletableOnSubscribe {
    public final boolean isPublic;
    public final MyListGroupApi groupApi;
    public final String name;

    public MyListGroupAddCompletable(MyListGroupApi groupApi, String name, boolean isPublic) {
        this.groupApi = groupApi;
        this.name = name;
        this.isPublic = isPublic;
    }

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        if (emitter != null) {
            // A null groupApi makes subscribe throw a NullPointerException before any token is
            // requested.
            if (this.groupApi == null) {
                throw null;
            }
            // Token errors go through ErrorForwarder, so they end the completable and no add
            // request is sent.
            Observable observable = Observable.create(TokenFetcher.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit…\n            })\n        }");
            observable.doOnError(new ErrorForwarder(emitter)).doOnNext(new Consumer() {
                @Override
                public void accept(Object obj) {
                    String token = (String) obj;
                    UrlBuilder urlBuilder = new UrlBuilder(MyListGroupAddCompletable.this.groupApi.BASE_URL + "/add");
                    urlBuilder.addParam("name", MyListGroupAddCompletable.this.name);
                    Intrinsics.checkExpressionValueIsNotNull(token, "token");
                    urlBuilder.addParam("token", token);
                    urlBuilder.addParam("description", "");
                    // The visibility flag goes out as "1" for public and "0" for private; sort and
                    // icon are fixed values.
                    urlBuilder.addParam("public", MyListGroupAddCompletable.this.isPublic ? "1" : "0");
                    urlBuilder.addParam("default_sort", "1");
                    urlBuilder.addParam("icon_id", "0");
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(urlBuilder.build());
                    requestBuilder.get();
                    Request request = requestBuilder.build();
                    // The emitter is handed to GroupAddCallback, which alone finishes the
                    // completable once the call ends.
                    Nicotap.getAccount().enqueue(request, new GroupAddCallback(emitter));
                }
            }).subscribe();
            return;
        }
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        throw null;
    }
}
