/*
 * Deletes one mylist group by id when subscribed. A token from TokenFetcher is attached, together
 * with the group id, to a GET on the group API's delete endpoint. GroupDeleteCallback then
 * completes or errors the completable from the reply. Each subscription fetches its own token and
 * sends its own delete request.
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

public final class MyListGroupDeleteCompletable implements CompletableOnSubscribe {
    public final MyListGroupApi groupApi;
    public final String groupId;

    public MyListGroupDeleteCompletable(MyListGroupApi groupApi, String groupId) {
        this.groupApi = groupApi;
        this.groupId = groupId;
    }

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        if (emitter != null) {
            // With no groupApi the base URL can't be built, so subscribe throws a
            // NullPointerException before asking for a token.
            if (this.groupApi == null) {
                throw null;
            }
            Observable observable = Observable.create(TokenFetcher.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit…\n            })\n        }");
            // Token errors go through ErrorForwarder and end the completable, so no delete
            // request is sent.
            observable.doOnError(new ErrorForwarder(emitter)).doOnNext(new Consumer() {
                @Override
                public void accept(Object obj) {
                    String token = (String) obj;
                    // The endpoint is the group API's BASE_URL plus /delete, read from the
                    // groupApi given to the constructor.
                    UrlBuilder urlBuilder = new UrlBuilder(MyListGroupDeleteCompletable.this.groupApi.BASE_URL
                            + "/delete");
                    urlBuilder.addParam("group_id", MyListGroupDeleteCompletable.this.groupId);
                    Intrinsics.checkExpressionValueIsNotNull(token, "token");
                    urlBuilder.addParam("token", token);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(urlBuilder.build());
                    requestBuilder.get();
                    Request request = requestBuilder.build();
                    // Completion is left to GroupDeleteCallback: a successful reply completes, and
                    // any other reply or a network failure errors.
                    Nicotap.getAccount().enqueue(request, new GroupDeleteCallback(emitter));
                }
            }).subscribe();
            return;
        }
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        throw null;
    }
}
