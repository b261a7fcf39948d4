package app.mylist.api;

import app.comment.UrlBuilder;
import app.util.HttpRequests;

import com.sellelor.nicotap.Nicotap;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Consumer;

import okhttp3.Request;

@kotlin.Metadata(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/CompletableEmitter;", "subscribe"}, mv = {1, 1, 16})
public final class MylistAddCompletable implements CompletableOnSubscribe {
    public final String groupId;
    public final String itemId;
    public final MyListApi service;

    // Sends the add request once the token has been fetched
    public final class AddTokenConsumer implements Consumer {
        public final CompletableEmitter emitter;

        AddTokenConsumer(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void accept(Object value) {
            String token = (String) value;
            UrlBuilder urlBuilder = new UrlBuilder(HttpRequests.concat(new StringBuilder(), MylistAddCompletable.this.service.baseUrl, "/add"));
            urlBuilder.addParam("item_type", "0");
            urlBuilder.addParam("token", token);
            urlBuilder.addParam("group_id", MylistAddCompletable.this.groupId);
            urlBuilder.addParam("item_id", MylistAddCompletable.this.itemId);
            Request.Builder builder = new Request.Builder();
            builder.url(urlBuilder.build());
            builder.get();
            Request request = builder.build();
                Nicotap.getAccount().enqueue(request, new MylistAddCallback(this));
        }
    }

    public MylistAddCompletable(MyListApi myListApi, String groupId, String itemId) {
        this.service = myListApi;
        this.groupId = groupId;
        this.itemId = itemId;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.service.getToken().doOnError(new ErrorForwarder(emitter)).doOnNext(new AddTokenConsumer(emitter)).subscribe();
    }
}
