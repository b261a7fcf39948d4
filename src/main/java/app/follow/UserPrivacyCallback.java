/*
 * Parses a user-privacy response with Gson and emits the parsed object to an RxJava emitter, then
 * completes. A network failure from OkHttp goes straight to onError.
 */
package app.follow;

import com.google.gson.Gson;

import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy;

import java.io.IOException;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UserPrivacyCallback implements okhttp3.Callback {
    public final ObservableEmitter emitter;

    @Override
    public void onFailure(Call call, IOException e) {
        // Kotlin's parameter check throws for a null call or exception instead of emitting
        // anything.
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
            // Any status code reaches the parse, and JSON that Gson rejects throws inside the try
            // and is reported through onError.
            try {
                String body = null;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }
                // The whole parsed object is emitted, unlike the user-info path, which emits only
                // the data part.
                this.emitter.onNext(new Gson().fromJson(body, UserPrivacy.class));
                this.emitter.onComplete();
            } catch (Exception e) {
                this.emitter.onError(e);
            }
        } else {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }
    }

    public UserPrivacyCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
}
