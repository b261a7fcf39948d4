package app.player;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Response;

/* Passes OkHttp callback events on to the wrapped callback. */
public final class SecondForwardingCallback implements Callback {

    /**
     * Every event is handed on unchanged. The constructor accepts null, which would only fail at
     * the first event.
     */
    public final Callback delegate;

    public SecondForwardingCallback(Callback callback) {
        delegate = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null call or exception stops here. The `throw null` still raises a
        // NullPointerException should the report return.
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        } else if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        } else {
            delegate.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        } else if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        } else {
            delegate.onResponse(call, response);
        }
    }
}
