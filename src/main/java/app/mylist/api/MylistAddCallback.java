/*
 * Reports how the mylist add request ended on the CompletableEmitter held by the AddTokenConsumer
 * that enqueued it. The request's transport failure or HTTP status decides whether the Completable
 * completes or errors.
 */
package app.mylist.api;

import java.io.IOException;

import app.failure.StateException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MylistAddCallback implements Callback {
    private static final String ERROR_MESSAGE = "マイリストの登録に失敗しました";
    public final MylistAddCompletable.AddTokenConsumer handler;

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures pass the original IOException through, so subscribers can tell them
        // apart from a rejected request, which arrives as StateException.
        this.handler.emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only a successful response completes the emitter; any other response fails it
        // with StateException, as an IOException does.
        if (response.isSuccessful()) {
            this.handler.emitter.onComplete();
        } else {
            this.handler.emitter.onError(new StateException(ERROR_MESSAGE));
        }
    }

    public MylistAddCallback(MylistAddCompletable.AddTokenConsumer handler) {
        this.handler = handler;
    }
}
