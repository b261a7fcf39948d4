package app.mylist.api;

/**
 * Forwards a token-fetch failure unchanged to the removal flow's emitter.
 */
public final class FetchErrorForwarder<T> implements l.a.s.c {
    public final l.a.b_2 emitter;

    public FetchErrorForwarder(l.a.b_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void c(Object value) {
        Throwable th = (Throwable) value;
        this.emitter.a(th);
    }
}
