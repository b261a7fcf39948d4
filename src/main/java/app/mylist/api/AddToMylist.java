package app.mylist.api;

import app.comment.UrlBuilder;
import com.sellelor.nicotap.Nicotap;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import r.g0;

/**
 * Adds one item to a mylist. A token is fetched first, and the add request is only built once it
 * arrives.
 */
public final class AddToMylist
        implements CompletableOnSubscribe {
    public final MylistApi api;
    public final String itemId;

    public AddToMylist(MylistApi mylistApi, String str) {
        this.api = mylistApi;
        this.itemId = str;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        if (emitter == null) {
            Intrinsics.a("emitter");
            throw null;
        }

        this.api.myList.getToken()
                .a(new ErrorForwarder<Object>(emitter))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String token) {
                        String str = AddToMylist.this.api.baseUrl + "/add";
                        UrlBuilder urlBuilder = new UrlBuilder(str);
                        // item_type is always "0" here.
                        urlBuilder.addParam("item_type", "0");
                        Intrinsics.a(token, "token");
                        urlBuilder.addParam("token", token);
                        urlBuilder.addParam("item_id", AddToMylist.this.itemId);
                        g0.a builder = new g0.a();
                        builder.b(urlBuilder.build());
                        builder.b();
                        g0 request = builder.a();
                        // Only AddCallback completes or fails the emitter after this point.
                        Nicotap.getAccount().enqueue(request, new AddCallback(emitter));
                    }
                })
                .b();
    }
}
