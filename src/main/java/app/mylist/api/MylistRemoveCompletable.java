package app.mylist.api;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;

@kotlin.Metadata(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/CompletableEmitter;", "subscribe"}, mv = {1, 1, 16})
public final class MylistRemoveCompletable implements CompletableOnSubscribe {
    public final String groupId;
    public final String itemId;
    public final MyListApi service;

    // Looks up the entry to remove once the token has been fetched
    public static final class RemoveTokenConsumer implements Consumer {
        public final MylistRemoveCompletable completable;
        public final CompletableEmitter emitter;

        RemoveTokenConsumer(MylistRemoveCompletable completable, CompletableEmitter emitter) {
            this.completable = completable;
            this.emitter = emitter;
        }

        @Override
        public void accept(Object value) {
            String token = (String) value;
            MylistRemoveCompletable owner = this.completable;
            MyListApi api = owner.service;
            String itemId = owner.itemId;
            String groupId = owner.groupId;
            MylistSearchSource source = new MylistSearchSource<>(api, groupId, itemId);
            ObjectHelper.requireNonNull(source, "source is null");
            SingleCreate single = new SingleCreate<>(source);
            MylistRemoveConsumer onSuccess = new MylistRemoveConsumer<>(this, token);
            ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
            Single doOnSuccess = new SingleDoOnSuccess<>(single, onSuccess);
            Consumer successConsumer = Functions.emptyConsumer();
            Consumer errorConsumer = Functions.ON_ERROR_MISSING;
            ObjectHelper.requireNonNull(successConsumer, "onSuccess is null");
            ObjectHelper.requireNonNull(errorConsumer, "onError is null");
            doOnSuccess.subscribe(new ConsumerSingleObserver<>(successConsumer, errorConsumer));
        }
    }

    public MylistRemoveCompletable(MyListApi myListApi, String itemId, String groupId) {
        this.service = myListApi;
        this.itemId = itemId;
        this.groupId = groupId;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.service.getToken().doOnError(new ErrorForwarder(emitter)).doOnNext(new RemoveTokenConsumer(this, emitter)).subscribe();
    }
}
