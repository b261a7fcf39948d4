package app.mylist.api;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Hands errors from the token stream on to the completable emitter.
 */
public final class ForwardErrorConsumer<T> implements Consumer {
    public final CompletableEmitter emitter;

    public ForwardErrorConsumer(CompletableEmitter completableEmitter) {
        this.emitter = completableEmitter;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a Throwable; anything else fails the cast.
        this.emitter.onError((Throwable) obj);
    }
}
