package app.mylist.api;

import app.failure.ImageQualityException;
import io.reactivex.ObservableEmitter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import r.f;
import r.j0;
import r.l0;

/**
 * Reads the token out of the fetched page. It emits exactly one value and completes, or emits one
 * error.
 */
public final class TokenCallback
        implements r.g_2 {
    public final ObservableEmitter emitter;

    public TokenCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(f call, IOException e) {
        if (call == null) {
            Intrinsics.a("call");
            throw null;
        }
        if (e == null) {
            Intrinsics.a("e");
            throw null;
        }
        // The IOException goes to subscribers unchanged.
        this.emitter.onError(e);
    }

    @Override
    public void a(f call, j0 response) {
        String token;
        if (call == null) {
            Intrinsics.a("call");
            throw null;
        }
        if (response == null) {
            Intrinsics.a("response");
            throw null;
        }
        l0 body = response.m;
        // A missing body, missing text or failed match all fall through to the same error below.
        if (!(body == null || (token = body.i()) == null)) {
            // The token is embedded in the mylist page's script
            MatchResult result = new Regex("[\\s\\S]*NicoAPI\\.token = \"([\\d\\w-]+)\";[\\s\\S]*").a(token);
            if (result != null) {
                // Completion must follow the value, since emissions after completion are dropped.
                this.emitter.onNext(result.a().get(1));
                this.emitter.onComplete();
                // Returning skips the error path once the stream has completed.
                return;
            }
        }
        this.emitter.onError(new ImageQualityException("\u30de\u30a4\u30ea\u30b9\u30c8\u306e token \u306e\u53d6\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f"));
    }
}
