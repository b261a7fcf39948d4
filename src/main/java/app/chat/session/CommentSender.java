/*
 * Posts a comment session request to the comment server and passes the reply to a new
 * CommentFetchCallback. Before sending, it stores the request in CommentSessionManager's shared
 * static field, so that field holds the latest request even if the HTTP call fails.
 */
package app.chat.session;

import app.comment.send.CommentFetchCallback;
import app.comment.send.CommentSessionManager;

import com.google.gson.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CommentSender implements CoroutineScope {
    /**
     * Parent job for this scope: every context from getCoroutineContext includes it, so cancelling
     * it cancels the coroutines launched in this scope.
     */
    public final CompletableJob job = JobKt.Job(null);

    public final void sendCommentRequest(CommentSessionRequest commentSessionRequest) {
        if (commentSessionRequest == null) {
            Intrinsics.checkParameterIsNotNull(commentSessionRequest, "commentSessionRequest");
            throw null;
        }

        CommentSessionManager.commentSessionRequest = commentSessionRequest;
        // Only the request's brackets are serialized, and that JSON is the entire request body.
        String json = (new Gson()).toJson(commentSessionRequest.getBrackets());
        Request.Builder builder = new Request.Builder();
        builder.url("https://nmsg.nicovideo.jp/api.json/");
        builder.addHeader("DNT", "1");
        // The JSON is sent with a text/plain UTF-8 media type, not a JSON one.
        MediaType mediaType = MediaType.Companion.get("text/plain;charset=UTF-8");
        Intrinsics.checkExpressionValueIsNotNull(json, "json");
        builder.post(RequestBody.Companion.create(mediaType, json));
        Request request = builder.build();
        Nicotap.getAccount().enqueue(request, new CommentFetchCallback());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Runs coroutines on the default dispatcher under the job above.
        return job.plus(Dispatchers.getDefault());
    }
}
