package app.comment.send;

import java.io.IOException;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Response;

/**
 * Handler for the session OPTIONS request; responses and network failures are ignored.
 */
public final class DmcSessionNoopCallback implements Callback {
    public DmcSessionNoopCallback() {
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
    }
}
