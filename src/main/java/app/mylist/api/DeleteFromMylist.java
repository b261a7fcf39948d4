/*
 * Removes a video from a mylist as an RxJava Completable source. With a group id, subscribe hands
 * the work to MylistRemoveCompletable. Without one, it fetches a token and sends a GET request to
 * the delete endpoint of the MylistApi base URL, and MylistChangeCallback ends the Completable.
 */
package app.mylist.api;

import app.comment.UrlBuilder;
import com.sellelor.nicotap.Nicotap;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class DeleteFromMylist
        implements CompletableOnSubscribe {
    public final MylistApi api;
    public final String itemId;
    /** The mylist group the item leaves; null for the default list. */
    public final String groupId;

    /**
     * In the two-argument form groupId stays null, so subscribe takes the default-list path.
     */
    public DeleteFromMylist(MylistApi mylistApi, String itemId) {
        this.api = mylistApi;
        this.itemId = itemId;
        this.groupId = null;
    }

    /**
     * Removes the video itemId from the mylist group groupId (MylistRemoveCompletable) instead of
     * the default list.
     */
    public DeleteFromMylist(MylistApi mylistApi, String itemId, String groupId) {
        this.api = mylistApi;
        this.itemId = itemId;
        this.groupId = groupId;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        if (emitter == null) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }
        // The group path returns straight after delegating, so the token request below is skipped
        // and MylistRemoveCompletable alone settles the emitter.
        if (this.groupId != null) {
            new MylistRemoveCompletable(this.api.myList, this.itemId, this.groupId).subscribe(emitter);
            return;
        }

        // A failed token fetch reaches the emitter through ErrorForwarder, and each token emitted
        // sends one delete request.
        this.api.myList.getToken()
                .doOnError(new ErrorForwarder<Object>(emitter))
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String token) {
                        UrlBuilder urlBuilder = new UrlBuilder(DeleteFromMylist.this.api.baseUrl + "/delete");
                        urlBuilder.addParam("item_type", "0");
                        Intrinsics.checkExpressionValueIsNotNull(token, "token");
                        urlBuilder.addParam("token", token);
                        // Unlike the add request, the item id is sent as id_list[0][] rather than
                        // item_id.
                        urlBuilder.addParam("id_list[0][]", DeleteFromMylist.this.itemId);
                        Request.Builder builder = new Request.Builder();
                        builder.url(urlBuilder.build());
                        builder.get();
                        Request request = builder.build();
                        // MylistChangeCallback alone settles the emitter from here on.
                        Nicotap.getAccount().enqueue(request, new MylistChangeCallback(emitter));
                    }
                })
                .subscribe();
    }
}
