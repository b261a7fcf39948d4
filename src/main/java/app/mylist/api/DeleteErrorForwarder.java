package app.mylist.api;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Forwards token-fetch errors unchanged to the delete Completable.
 */
public final class DeleteErrorForwarder<T>
        implements Consumer<Throwable> {
    public final CompletableEmitter emitter;

    public DeleteErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Throwable it) {
        this.emitter.onError(it);
    }
}
