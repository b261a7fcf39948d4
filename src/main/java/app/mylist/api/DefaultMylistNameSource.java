/*
 * Supplies a fixed mylist name through one shared INSTANCE, without any request.
 */
package app.mylist.api;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultMylistNameSource<T> implements ObservableOnSubscribe<String> {
    public static final DefaultMylistNameSource INSTANCE = new DefaultMylistNameSource<>();

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        if (emitter != null) {
            // Only onNext is called, so after its one value the stream never completes.
            emitter.onNext("とりあえずマイリスト");
        } else {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }
    }
}
