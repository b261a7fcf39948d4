/*
 * Maps the outcome of an OkHttp unfollow request onto the Rx emitter the same way FollowCallback
 * does, differing only in its error text: IO failures and non-2xx replies become errors, and a 2xx
 * reply emits true and completes.
 */
package app.follow;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UnfollowCallback implements Callback {
    public final ObservableEmitter emitter;

    public UnfollowCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                emitter.onNext(Boolean.valueOf(true));
                emitter.onComplete();
            } else {
                emitter.onError(new Exception("\u30a2\u30f3\u30d5\u30a9\u30ed\u30fc\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
            }
        } catch (Exception e) {
            // Anything thrown while emitting is routed to onError instead of escaping into
            // OkHttp's callback thread.
            emitter.onError(e);
        }
    }
}
