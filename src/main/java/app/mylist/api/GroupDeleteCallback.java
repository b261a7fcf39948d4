package app.mylist.api;

import app.failure.StateException;

import java.io.IOException;

import l.a.CompletableEmitter;
import o.z.c.Intrinsics;
import r.j0;

/**
 * Completes the delete once the server has answered. A network failure or a response for which d()
 * is false becomes an error.
 */
public final class GroupDeleteCallback implements r.g_2 {
    public final CompletableEmitter completion;

    public GroupDeleteCallback(CompletableEmitter completion) {
        this.completion = completion;
    }

    @Override
    public void a(r.f call, IOException e) {
        if (call != null) {
            if (e != null) {
                completion.a(e);
                return;
            }
            Intrinsics.a("e");
            throw null;
        }
        Intrinsics.a("call");
        throw null;
    }

    @Override
    public void a(r.f call, j0 response) {
        if (call != null) {
            if (response != null) {
                // A reply that arrives but fails d() becomes a StateException, not success.
                if (response.d()) {
                    completion.a();
                } else {
                    completion.a(new StateException("マイリストの登録に失敗しました"));
                }
            } else {
                Intrinsics.a("response");
                throw null;
            }
        } else {
            Intrinsics.a("call");
            throw null;
        }
    }
}
