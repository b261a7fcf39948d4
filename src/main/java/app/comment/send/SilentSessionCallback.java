package app.comment.send;

import java.io.IOException;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Response;

/**
 * Ignores every response, including error statuses, and never reads the body, and network failures
 * too.
 */
public final class SilentSessionCallback implements Callback {
    public SilentSessionCallback() {
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
    }
}
