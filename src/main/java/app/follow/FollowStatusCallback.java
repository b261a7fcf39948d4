/*
 * Turns the follow-status HTTP response into one Boolean followed by completion on an Rx emitter,
 * or else into a single error.
 */
package app.follow;

import java.io.IOException;

import io.reactivex.ObservableEmitter;

import kotlin.text.StringsKt;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FollowStatusCallback implements Callback {
    public final ObservableEmitter emitter;

    public FollowStatusCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A non-2xx status skips parsing and reports the fixed error below.
            if (response.isSuccessful()) {
                boolean following = false;
                ResponseBody responseBody = response.body();
                String body = null;
                if (responseBody != null) {
                    // string() reads the whole body once, and a missing body leaves body null,
                    // which is reported as an error.
                    body = responseBody.string();
                }
                if (body == null) {
                    this.emitter.onError(new Exception("フォロー状態を取得できませんでした"));
                    return;
                }
                // This is a plain case-sensitive substring check rather than JSON parsing, so
                // "following": true written with a space would read as false.
                if (StringsKt.contains(body, "\"following\":true", false)) {
                    following = true;
                }
                if (following) {
                    this.emitter.onNext(Boolean.valueOf(true));
                } else {
                    this.emitter.onNext(Boolean.valueOf(false));
                }
                this.emitter.onComplete();
                return;
            }
            this.emitter.onError(new Exception("フォロー状態を取得できませんでした"));
        } catch (Exception e) {
            // Exceptions thrown while reading the body also end the stream as an error.
            this.emitter.onError(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.emitter.onError(e);
    }
}
