package app.mylist.api;

import app.failure.StateException;
import io.reactivex.CompletableEmitter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Ends the delete Completable. It completes only when response.isSuccessful() holds.
 */
public final class DeleteCallback
        implements Callback {
    public final CompletableEmitter listener;

    public DeleteCallback(CompletableEmitter emitter) {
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
        // The IOException is passed through as is.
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
        if (response.isSuccessful()) {
            this.listener.onComplete();
        } else {
            this.listener.onError(new StateException("\u30de\u30a4\u30ea\u30b9\u30c8\u306e\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
        }
    }
}
