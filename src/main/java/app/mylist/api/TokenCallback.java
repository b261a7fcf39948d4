package app.mylist.api;

import app.failure.ImageQualityException;
import io.reactivex.ObservableEmitter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the token out of the fetched page. It emits exactly one value and completes, or emits one
 * error.
 */
public final class TokenCallback
        implements Callback {
    public final ObservableEmitter emitter;

    public TokenCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
        if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
        // The IOException goes to subscribers unchanged.
        this.emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String page;
        if (call == null) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            throw null;
        }
        if (response == null) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            throw null;
        }
        ResponseBody body = response.body();
        // A missing body, missing text or failed match all fall through to the same error below.
        if (!(body == null || (page = body.string()) == null)) {
            // The token is embedded in the mylist page's script
            MatchResult result = new Regex("[\\s\\S]*NicoAPI\\.token = \"([\\d\\w-]+)\";[\\s\\S]*").matchEntire(page);
            if (result != null) {
                // Completion must follow the value, since emissions after completion are dropped.
                this.emitter.onNext(result.getGroupValues().get(1));
                this.emitter.onComplete();
                // Returning skips the error path once the stream has completed.
                return;
            }
        }
        this.emitter.onError(new ImageQualityException("\u30de\u30a4\u30ea\u30b9\u30c8\u306e token \u306e\u53d6\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
    }
}
