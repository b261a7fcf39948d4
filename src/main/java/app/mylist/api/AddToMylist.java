/*
 * Adds a video to the default mylist as an RxJava Completable source. subscribe first obtains a
 * token from the mylist API, then sends a GET request to the add endpoint carrying the token and
 * the item id. MylistChangeCallback finishes the Completable, while a failure to get the token is
 * forwarded as its error.
 */
package app.mylist.api;

import app.comment.UrlBuilder;
import com.sellelor.nicotap.Nicotap;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class AddToMylist
        implements CompletableOnSubscribe {
    public final MylistApi api;
    public final String itemId;

    public AddToMylist(MylistApi mylistApi, String itemId) {
        this.api = mylistApi;
        this.itemId = itemId;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        if (emitter == null) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }

        // Each token emitted by getToken starts one add request, and doOnError passes a token
        // failure on to this Completable's emitter.
        this.api.myList.getToken()
                .doOnError(new ErrorForwarder<Object>(emitter))
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String token) {
                        // The endpoint is the MylistApi base URL with /add appended, and all
                        // parameters travel in the query string of a GET request.
                        UrlBuilder urlBuilder = new UrlBuilder(AddToMylist.this.api.baseUrl + "/add");
                        urlBuilder.addParam("item_type", "0");
                        Intrinsics.checkExpressionValueIsNotNull(token, "token");
                        urlBuilder.addParam("token", token);
                        urlBuilder.addParam("item_id", AddToMylist.this.itemId);
                        Request.Builder builder = new Request.Builder();
                        builder.url(urlBuilder.build());
                        builder.get();
                        Request request = builder.build();
                        // Only MylistChangeCallback completes or fails the emitter after this point.
                        Nicotap.getAccount().enqueue(request, new MylistChangeCallback(emitter));
                    }
                })
                .subscribe();
    }
}
