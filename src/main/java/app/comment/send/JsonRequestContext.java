/*
 * Holds the JSON media type for session request bodies and the handle of the running keep-alive
 * timer.
 */
package app.comment.send;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;

public final class JsonRequestContext {
    public Disposable timerDisposable;
    public final MediaType jsonMediaType;

    public JsonRequestContext() {
        this.jsonMediaType = MediaType.get("application/json; charset=utf-8");
    }
}
