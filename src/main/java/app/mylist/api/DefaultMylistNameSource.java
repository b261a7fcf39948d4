package app.mylist.api;

import l.a.ObservableEmitter;
import l.a.ObservableOnSubscribe;
import o.z.c.Intrinsics;

/**
 * Supplies the fixed default mylist name without any request; it holds no state, so the single
 * INSTANCE can be shared.
 */
public final class DefaultMylistNameSource<T> implements ObservableOnSubscribe<String> {
    public static final DefaultMylistNameSource INSTANCE = new DefaultMylistNameSource<>();

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        if (emitter != null) {
            emitter.a("とりあえずマイリスト");
        } else {
            Intrinsics.a("emitter");
            throw null;
        }
    }
}
