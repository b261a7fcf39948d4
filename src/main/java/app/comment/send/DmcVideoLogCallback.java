/*
 * Prints each HTTP response object to standard output and, on a network failure, shows an
 * informational toast with a fixed label.
 */
package app.comment.send;

import java.io.IOException;

import app.ui.ToastWrapper;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Response;

public final class DmcVideoLogCallback implements Callback {
    public DmcVideoLogCallback() {
    }

    @Override
    public void onResponse(Call call, Response response) {
        System.out.print(response);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        ToastWrapper.presets.info("DmcVideo");
    }
}
