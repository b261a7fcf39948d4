package app.mylist.api;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Hands errors from the token stream on to the delete completable's emitter.
 */
public final class DeleteErrorConsumer<T> implements Consumer {
    public final CompletableEmitter emitter;

    public DeleteErrorConsumer(CompletableEmitter completableEmitter) {
        this.emitter = completableEmitter;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a Throwable; anything else fails the cast.
        this.emitter.onError((Throwable) obj);
    }
}
