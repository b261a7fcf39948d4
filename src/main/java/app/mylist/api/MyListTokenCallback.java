/*
 * Scrapes the mylist token out of an HTML page and emits it once. onFailure forwards the network
 * error. In onResponse, a missing body or a page without the token pattern ends in a
 * GenericException, while a match emits the captured token and completes.
 */
package app.mylist.api;

import app.failure.GenericException;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MyListTokenCallback implements Callback {
    public final ObservableEmitter emitter;

    public MyListTokenCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call != null) {
            if (e != null) {
                emitter.onError(e);
                return;
            }
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(call, "call");
        throw null;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (call != null) {
            if (response != null) {
                String html = response.body() == null ? null : response.body().string();
                String message = "マイリストの token の取得に失敗しました";
                if (html == null) {
                    emitter.onError(new GenericException(message));
                    return;
                }
                // The token is embedded in the page's script as NicoAPI.token
                MatchResult result = new Regex("[\\s\\S]*NicoAPI\\.token = \"([\\d\\w-]+)\";[\\s\\S]*").matchEntire(html);
                if (result == null) {
                    emitter.onError(new GenericException(message));
                    return;
                } else {
                    emitter.onNext(result.getGroupValues().get(1));
                    emitter.onComplete();
                    return;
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
