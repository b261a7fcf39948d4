/*
 * Last step of removing a mylist entry. It receives the entry's id from the search source and
 * builds a GET to the service's /delete endpoint, using the token fetched earlier and the owner's
 * group id. It then enqueues the request on the account, and MylistRemoveCallback ends the owning
 * RemoveTokenConsumer's emitter.
 */
package app.mylist.api;

import app.comment.UrlBuilder;
import app.util.HttpRequests;

import com.sellelor.nicotap.Nicotap;

import io.reactivex.functions.Consumer;

import okhttp3.Request;

public final class MylistRemoveConsumer<T> implements Consumer {
    public final MylistRemoveCompletable.RemoveTokenConsumer owner;
    /**
     * Token fetched by RemoveTokenConsumer, sent unchanged as the delete request's token
     * parameter.
     */
    public final String token;

    // Receives the id of the mylist entry and sends the delete request for it
    @Override
    public void accept(Object value) {
        String entryId = (String) value;
        UrlBuilder urlBuilder = new UrlBuilder(HttpRequests.concat(new StringBuilder(), this.owner.completable.service.baseUrl, "/delete"));
        urlBuilder.addParam("item_type", "0");
        urlBuilder.addParam("token", this.token);
        urlBuilder.addParam("group_id", this.owner.completable.groupId);
        // Only one id is sent, under the id_list[0][] key, so each call deletes a single entry.
        urlBuilder.addParam("id_list[0][]", entryId.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.build());
        builder.get();
        Request request = builder.build();
        Nicotap.getAccount().enqueue(request, new MylistRemoveCallback(this));
    }

    public MylistRemoveConsumer(MylistRemoveCompletable.RemoveTokenConsumer owner, String token) {
        this.owner = owner;
        this.token = token;
    }
}
