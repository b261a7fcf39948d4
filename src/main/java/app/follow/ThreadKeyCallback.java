package app.follow;

import app.error.MessageException;
import app.player.Callback;
import app.result.ThreadKeyError;

import com.sellelor.nicotap.nico.douga.entity.ThreadKeyAndForce184;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a threadkey response and passes it to the listener; a failed request, an empty body and
 * a body without both values are reported to the listener as errors.
 */
public final class ThreadKeyCallback implements okhttp3.Callback {
    public final String threadKey;
    public final Callback listener;

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.listener.onError(e);
    }

    public ThreadKeyCallback(String threadKey, Callback listener) {
        this.threadKey = threadKey;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed to fetch data of threadkey= ");
            stringBuilder.append(this.threadKey);
            stringBuilder.append('.');
            // The rethrow bypasses checked-exception rules, so this leaves onResponse instead of
            // reaching the listener.
            throw ThreadKeyCallback.<RuntimeException>sneakyThrow(new MessageException(stringBuilder.toString()));
        }
        CharSequence body = responseBody.string();
        if (body.length() == 0) {
            // An empty body is reported as ThreadKeyError and never parsed.
            this.listener.onError(new ThreadKeyError(null, 1));
            return;
        }
        // The body has the form "threadkey=...&force_184=...".
        List parts = StringsKt.split(body, new String[]{"&"}, false, 0);
        Callback callback = this.listener;
        String threadkey = StringsKt.removePrefix((String) parts.get(0), "threadkey=");
        // Needs at least two parts with an integer second value. For example
        // "threadkey=abc&force_184=1" gives key "abc" and 1; otherwise get(1) or parseInt throws,
        // and the listener gets that error.
        int force184;
        try {
            force184 = Integer.parseInt(StringsKt.removePrefix((String) parts.get(1), "force_184="));
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(new ThreadKeyAndForce184(threadkey, force184));
    }

    // Kotlin exceptions are not checked; throw without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
