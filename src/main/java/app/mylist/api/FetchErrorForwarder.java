package app.mylist.api;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Forwards a token-fetch failure unchanged to the removal flow's emitter.
 */
public final class FetchErrorForwarder<T> implements Consumer {
    public final CompletableEmitter emitter;

    public FetchErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        this.emitter.onError(error);
    }
}
