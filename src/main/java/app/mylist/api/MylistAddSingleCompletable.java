package app.mylist.api;

@o.h_2(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/CompletableEmitter;", "subscribe"}, mv = {1, 1, 16})
public final class MylistAddSingleCompletable implements l.a.d {
    public final String groupId;
    public final String itemId;
    public final MyListApi service;

    // Looks up the entry to remove once the token has been fetched
    public static final class RemoveTokenConsumer implements l.a.s.c {
        public final MylistAddSingleCompletable completable;
        public final l.a.b_2 emitter;

        RemoveTokenConsumer(MylistAddSingleCompletable completable, l.a.b_2 emitter) {
            this.completable = completable;
            this.emitter = emitter;
        }

        @Override
        public void c(Object value) {
            String token = (String) value;
            MylistAddSingleCompletable owner = this.completable;
            MyListApi api = owner.service;
            String itemId = owner.itemId;
            String groupId = owner.groupId;
            MylistSearchSource source = new MylistSearchSource<>(api, groupId, itemId);
            l.a.t.b.b_2.a(source, "source is null");
            l.a.t.e.c.a single = new l.a.t.e.c.a<>(source);
            MylistRemoveConsumer onSuccess = new MylistRemoveConsumer<>(this, token);
            l.a.t.b.b_2.a(onSuccess, "onSuccess is null");
            l.a.l_2 doOnSuccess = new l.a.t.e.c.b_2<>(single, onSuccess);
            l.a.s.c successConsumer = l.a.t.b.a.d;
            l.a.s.c errorConsumer = l.a.t.b.a.e;
            l.a.t.b.b_2.a(successConsumer, "onSuccess is null");
            l.a.t.b.b_2.a(errorConsumer, "onError is null");
            doOnSuccess.a(new l.a.t.d.d<>(successConsumer, errorConsumer));
        }
    }

    public MylistAddSingleCompletable(MyListApi myListApi, String itemId, String groupId) {
        this.service = myListApi;
        this.itemId = itemId;
        this.groupId = groupId;
    }

    @Override
    public final void a(l.a.b_2 emitter) {
        this.service.getToken().a(new FetchErrorForwarder(emitter)).b(new RemoveTokenConsumer(this, emitter)).b();
    }
}
