/*
 * Parses a user-profile response with Gson and emits only its data part to an RxJava emitter as
 * one item, then completes. OkHttp calls onFailure or onResponse for the enqueued call, and both
 * send problems to onError, so each call ends the stream.
 */
package app.follow;

import com.google.gson.Gson;

import com.sellelor.nicotap.nico.entity.user.UserFull;

import java.io.IOException;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UserInfoCallback implements okhttp3.Callback {
    public final ObservableEmitter emitter;

    @Override
    public void onFailure(Call call, IOException e) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        } else if (e != null) {
            this.emitter.onError(e);
        } else {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        } else if (response != null) {
            // The status code is not checked, so any response body reaches the parse; a null body
            // or bad JSON throws inside the try and becomes onError.
            try {
                String body = null;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }
                this.emitter.onNext(new Gson().fromJson(body, UserFull.class).getData());
                this.emitter.onComplete();
            } catch (Exception e) {
                this.emitter.onError(e);
            }
        } else {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }
    }

    public UserInfoCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
}
