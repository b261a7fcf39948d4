package app.mylist.api;

import app.failure.StateException;
import io.reactivex.CompletableEmitter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import r.f;
import r.j0;

/**
 * Ends the delete Completable. It completes only when response.d() holds.
 */
public final class DeleteCallback
        implements r.g_2 {
    public final CompletableEmitter listener;

    public DeleteCallback(CompletableEmitter emitter) {
        this.listener = emitter;
    }

    @Override
    public void a(f call, IOException e) {
        if (call == null) {
            Intrinsics.a("call");
            throw null;
        }
        if (e == null) {
            Intrinsics.a("e");
            throw null;
        }
        // The IOException is passed through as is.
        this.listener.onError(e);
    }

    @Override
    public void a(f call, j0 response) {
        if (call == null) {
            Intrinsics.a("call");
            throw null;
        }
        if (response == null) {
            Intrinsics.a("response");
            throw null;
        }
        if (response.d()) {
            this.listener.onComplete();
        } else {
            this.listener.onError(new StateException("\u30de\u30a4\u30ea\u30b9\u30c8\u306e\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
        }
    }
}
