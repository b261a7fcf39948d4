package app.mylist.api;

import java.io.IOException;

import app.failure.StateException;

import r.j0;

/**
 * Reports the delete request's outcome on the emitter held by the RemoveTokenConsumer that owns
 * the handler; d() true completes, anything else errors.
 */
public final class MylistRemoveCallback implements r.g_2 {
    private static final String FAIL_MESSAGE = "マイリストの登録に失敗しました";
    public final MylistRemoveConsumer handler;

    @Override
    public void a(r.f call, IOException iOException) {
        this.handler.owner.emitter.a((Throwable) iOException);
    }

    @Override
    public void a(r.f call, j0 response) {
        if (response.d()) {
            this.handler.owner.emitter.a();
        } else {
            this.handler.owner.emitter.a((Throwable) new StateException(FAIL_MESSAGE));
        }
    }

    public MylistRemoveCallback(MylistRemoveConsumer mylistRemoveConsumer) {
        this.handler = mylistRemoveConsumer;
    }
}
