package app.mylist.api;

import app.comment.UrlBuilder;
import com.sellelor.nicotap.Nicotap;

import l.a.CompletableEmitter;
import l.a.CompletableOnSubscribe;
import l.a.Observable;
import o.z.c.Intrinsics;
import r.g0;

/**
 * Deletes mylist group groupId. The token is fetched first, because the delete request has to
 * carry it.
 */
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
            // A null groupApi throws here, before any token request is made.
            if (this.groupApi == null) {
                throw null;
            }
            Observable observable = Observable.a(TokenFetcher.INSTANCE);
            Intrinsics.a(observable, "Observable.create { emit…\n            })\n        }");
            // Token errors go through DeleteErrorConsumer and end the completable, so no delete
            // request is sent.
            observable.a(new DeleteErrorConsumer(emitter)).b(new l.a.s.c() {
                @Override
                public void c(Object obj) {
                    String token = (String) obj;
                    UrlBuilder urlBuilder = new UrlBuilder(MyListGroupDeleteCompletable.this.groupApi.BASE_URL
                            + "/delete");
                    // Only group_id and token are sent. Unlike the add request, there are no other
                    // fixed parameters.
                    urlBuilder.addParam("group_id", MyListGroupDeleteCompletable.this.groupId);
                    Intrinsics.a(token, "token");
                    urlBuilder.addParam("token", token);
                    g0.a requestBuilder = new g0.a();
                    requestBuilder.b(urlBuilder.build());
                    requestBuilder.b();
                    g0 request = requestBuilder.a();
                    Nicotap.getHttpClient().enqueue(request, new GroupDeleteCallback(emitter));
                }
            }).b();
            return;
        }
        Intrinsics.a("emitter");
        throw null;
    }
}
