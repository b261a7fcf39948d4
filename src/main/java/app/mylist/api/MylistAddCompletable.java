package app.mylist.api;

import app.comment.UrlBuilder;

import com.sellelor.nicotap.Nicotap;

import r.g0;

@o.h_2(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/CompletableEmitter;", "subscribe"}, mv = {1, 1, 16})
public final class MylistAddCompletable implements l.a.d {
    public final String groupId;
    public final String itemId;
    public final MyListApi service;

    // Sends the add request once the token has been fetched
    public final class AddTokenConsumer implements l.a.s.c {
        public final l.a.b_2 emitter;

        AddTokenConsumer(l.a.b_2 emitter) {
            this.emitter = emitter;
        }

        @Override
        public void c(Object value) {
            String token = (String) value;
            UrlBuilder addParam = new UrlBuilder(b.c.b.a.a.a(new StringBuilder(), MylistAddCompletable.this.service.baseUrl, "/add"));
            addParam.addParam("item_type", "0");
            addParam.addParam("token", token);
            addParam.addParam("group_id", MylistAddCompletable.this.groupId);
            addParam.addParam("item_id", MylistAddCompletable.this.itemId);
            g0.a builder = new g0.a();
            builder.b(addParam.build());
            builder.b();
            g0 request = builder.a();
            Nicotap instance = Nicotap.instance;
            Nicotap.getAccount().enqueue(request, new MylistAddCallback(this));
        }
    }

    public MylistAddCompletable(MyListApi myListApi, String str, String str2) {
        this.service = myListApi;
        this.groupId = str;
        this.itemId = str2;
    }

    @Override
    public final void a(l.a.b_2 emitter) {
        this.service.getToken().a(new AddErrorForwarder(emitter)).b(new AddTokenConsumer(emitter)).b();
    }
}
