package app.mylist.api;

import app.failure.StateException;

import java.io.IOException;

import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes the add once the server has answered. A network failure or an unsuccessful response
 * becomes an error.
 */
public final class GroupAddCallback implements Callback {
    public final CompletableEmitter completion;

    public GroupAddCallback(CompletableEmitter completion) {
        this.completion = completion;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call != null) {
            if (e != null) {
                completion.onError(e);
                return;
            }
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(call, "call");
        throw null;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (call != null) {
            if (response != null) {
                // A reply that arrives but is not successful is turned into a StateException, not treated
                // as success.
                if (response.isSuccessful()) {
                    completion.onComplete();
                } else {
                    completion.onError(new StateException("マイリストの登録に失敗しました"));
                }
            } else {
                Intrinsics.checkParameterIsNotNull(response, "response");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
    }
}
