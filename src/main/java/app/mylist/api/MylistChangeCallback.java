/*
 * Bridges the OkHttp outcome of a mylist change request into a CompletableEmitter: transport
 * errors pass through as they are, and the HTTP status decides everything else.
 */
package app.mylist.api;

import app.failure.StateException;
import io.reactivex.CompletableEmitter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Ends the add or delete Completable. It completes only when response.isSuccessful() holds and fails otherwise.
 */
public final class MylistChangeCallback
        implements Callback {
    public final CompletableEmitter listener;

    public MylistChangeCallback(CompletableEmitter emitter) {
        this.listener = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
        if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
        // The IOException reaches the subscriber unchanged, with no extra message added.
        this.listener.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
        if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }
        // isSuccessful holds for status codes 200 to 299. Any other status, for example 403, fails
        // with a StateException that carries a fixed message, and the response body is never read.
        if (response.isSuccessful()) {
            this.listener.onComplete();
        } else {
            this.listener.onError(new StateException("\u30de\u30a4\u30ea\u30b9\u30c8\u306e\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
        }
    }
}
