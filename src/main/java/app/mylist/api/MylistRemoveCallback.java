package app.mylist.api;

import java.io.IOException;

import app.failure.StateException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reports the delete request's outcome on the emitter held by the RemoveTokenConsumer that owns
 * the handler; a successful response completes, anything else errors.
 */
public final class MylistRemoveCallback implements Callback {
    private static final String FAIL_MESSAGE = "マイリストの登録に失敗しました";
    public final MylistRemoveConsumer handler;

    @Override
    public void onFailure(Call call, IOException e) {
        this.handler.owner.emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            this.handler.owner.emitter.onComplete();
        } else {
            this.handler.owner.emitter.onError(new StateException(FAIL_MESSAGE));
        }
    }

    public MylistRemoveCallback(MylistRemoveConsumer mylistRemoveConsumer) {
        this.handler = mylistRemoveConsumer;
    }
}
