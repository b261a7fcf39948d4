/*
 * An RxJava error consumer that passes any Throwable it receives to a Completable emitter as that
 * Completable's error.
 */
package app.mylist.api;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

public final class ErrorForwarder<T>
        implements Consumer<Throwable> {
    public final CompletableEmitter emitter;

    public ErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Throwable it) {
        this.emitter.onError(it);
    }
}
