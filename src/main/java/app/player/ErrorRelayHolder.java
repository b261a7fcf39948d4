/*
 * Singleton holding an app-wide BehaviorRelay of Throwables. Callers such as ProgramFetchCallback
 * push errors into it, and a BehaviorRelay replays the latest error to each new subscriber.
 */
package app.player;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorRelayHolder {
    public static final ErrorRelayHolder INSTANCE = new ErrorRelayHolder();
    public static final CompositeDisposable subject = new CompositeDisposable();
    public static final BehaviorRelay<Throwable> errorRelay;

    static {
        BehaviorRelay<Throwable> relay = BehaviorRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(relay, "BehaviorRelay.create<Throwable?>()");
        errorRelay = relay;
    }
}
