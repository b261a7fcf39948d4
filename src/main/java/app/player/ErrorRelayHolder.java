package app.player;

import app.subject.BehaviorRelay;

import l.a.q.a;

import o.z.c.Intrinsics;

/**
 * Holds the static relay that ProgramFetchCallback pushes fetch errors into.
 */
public final class ErrorRelayHolder {
    public static final ErrorRelayHolder INSTANCE = new ErrorRelayHolder();
    public static final a subject = new a();
    public static final BehaviorRelay<Throwable> errorRelay;

    static {
        BehaviorRelay<Throwable> relay = new BehaviorRelay<>();
        Intrinsics.a(relay, "BehaviorRelay.create<Throwable?>()");
        errorRelay = relay;
    }
}
