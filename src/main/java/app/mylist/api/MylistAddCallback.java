package app.mylist.api;

import java.io.IOException;

import app.failure.StateException;

import r.j0;

public final class MylistAddCallback implements r.g_2 {
    private static final String ERROR_MESSAGE = "マイリストの登録に失敗しました";
    public final MylistAddCompletable.AddTokenConsumer handler;

    @Override
    public void a(r.f call, IOException iOException) {
        this.handler.emitter.a((Throwable) iOException);
    }

    @Override
    public void a(r.f call, j0 response) {
        // Only a response for which d() is true completes the emitter; any other response fails it
        // with StateException, as an IOException does.
        if (response.d()) {
            this.handler.emitter.a();
        } else {
            this.handler.emitter.a((Throwable) new StateException(ERROR_MESSAGE));
        }
    }

    public MylistAddCallback(MylistAddCompletable.AddTokenConsumer handler) {
        this.handler = handler;
    }
}
