package app.mylist.api;

import app.comment.UrlBuilder;
import com.sellelor.nicotap.Nicotap;

import l.a.CompletableEmitter;
import l.a.CompletableOnSubscribe;
import l.a.Observable;
import o.z.c.Intrinsics;
import r.g0;

/**
 * Creates a mylist group named name. The token must be fetched first, because the add request has
 * to carry it.
 */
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
            // A null groupApi throws here, before any token request is made.
            if (this.groupApi == null) {
                throw null;
            }
            // Token errors go through ForwardErrorConsumer, so they end the completable and no add
            // request is sent.
            Observable observable = Observable.a(TokenFetcher.INSTANCE);
            Intrinsics.a(observable, "Observable.create { emit…\n            })\n        }");
            observable.a(new ForwardErrorConsumer(emitter)).b(new l.a.s.c() {
                @Override
                public void c(Object obj) {
                    String token = (String) obj;
                    UrlBuilder urlBuilder = new UrlBuilder(MyListGroupAddCompletable.this.groupApi.BASE_URL + "/add");
                    urlBuilder.addParam("name", MyListGroupAddCompletable.this.name);
                    Intrinsics.a(token, "token");
                    urlBuilder.addParam("token", token);
                    // Fixed values: the description is always empty, default_sort is "1" and
                    // icon_id is "0". Only name and the public flag vary, with public sent as "1"
                    // or "0".
                    urlBuilder.addParam("description", "");
                    urlBuilder.addParam("public", MyListGroupAddCompletable.this.isPublic ? "1" : "0");
                    urlBuilder.addParam("default_sort", "1");
                    urlBuilder.addParam("icon_id", "0");
                    g0.a requestBuilder = new g0.a();
                    requestBuilder.b(urlBuilder.build());
                    requestBuilder.b();
                    g0 request = requestBuilder.a();
                    Nicotap.getHttpClient().enqueue(request, new GroupAddCallback(emitter));
                }
            }).b();
            return;
        }
        Intrinsics.a("emitter");
        throw null;
    }
}
