package app.mylist.api;

/**
 * Hands errors from the token stream on to the delete completable's emitter.
 */
public final class DeleteErrorConsumer<T> implements l.a.s.c {
    public final l.a.CompletableEmitter emitter;

    public DeleteErrorConsumer(l.a.CompletableEmitter completableEmitter) {
        this.emitter = completableEmitter;
    }

    @Override
    public void c(Object obj) {
        // obj must be a Throwable; anything else fails the cast.
        this.emitter.a((Throwable) obj);
    }
}
