/*
 * Mirrors the follower handler for the following list. It parses the body with Gson into
 * FollowingFull, emits its items once, and then completes. Transport failures go straight to
 * onError, as do exceptions from reading or mapping the body.
 */
package app.follow;

import com.google.gson.Gson;
import com.sellelor.nicotap.nico.entity.following.FollowingFull;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FollowingCallback implements app.player.Callback {
    public final ObservableEmitter emitter;

    public FollowingCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {
            Gson gson = new Gson();
            ResponseBody responseBody = response.body();
            // If the body is missing, Gson receives null and returns null. The getData call below
            // then throws a NullPointerException, which ends in onError instead of an emission.
            FollowingFull data = gson.fromJson(responseBody != null ? responseBody.string() : null, FollowingFull.class);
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
