/*
 * Turns a follower-list HTTP response into its item list for an RxJava emitter. The body is read
 * as text, mapped by Gson onto FollowerFull, and its items are emitted, followed by completion.
 * Network failures and any exception thrown while reading or mapping reach the emitter as errors.
 */
package app.follow;

import com.google.gson.Gson;
import com.sellelor.nicotap.nico.entity.follower.FollowerFull;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FollowerCallback implements app.player.Callback {
    public final ObservableEmitter emitter;

    public FollowerCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {
            Gson gson = new Gson();
            ResponseBody responseBody = response.body();
            // The HTTP status is not checked. A null body passes a null string to fromJson, which
            // returns null. The next line then throws, and the catch reports it.
            FollowerFull data = gson.fromJson(responseBody != null ? responseBody.string() : null, FollowerFull.class);
            this.emitter.onNext(data.getData().getItems());
            this.emitter.onComplete();
        } catch (Exception e) {
            this.emitter.onError(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.emitter.onError(e);
    }
}
