/*
 * Receives a fetched thread key and force184 and combines them with the watch response given at
 * construction. The result is a channel-video comment session request, which is sent through the
 * stored CommentSender. On failure it sends nothing and shows the error.
 */
package app.chat.session;

import app.player.Callback;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.douga.entity.ThreadKeyAndForce184;
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest;
import com.sellelor.nicotap.nico.entity.CommentSessionRequestBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a channel-video comment session request from the fetched thread key and force184, then
 * hands it to the sender.
 */
public class ThreadKeyCallback implements Callback<ThreadKeyAndForce184> {
    public final CommentSender sender;
    public final DmcWatchResponse watchResponse;

    public ThreadKeyCallback(CommentSender sender, DmcWatchResponse watchResponse) {
        this.sender = sender;
        this.watchResponse = watchResponse;
    }

    @Override
    public void onSuccess(ThreadKeyAndForce184 result) {
        // A null result throws here, before any request is built or sent.
        if (result == null) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            throw null;
        }
        // The thread key and force184 values are taken from the result exactly as fetched.
        CommentSessionRequest request = new CommentSessionRequestBuilder().buildAsChannelVideo(
                watchResponse,
                result.getThreadKey(),
                result.getForce184()
        );

        sender.sendCommentRequest(request);
    }

    @Override
    public void onError(Exception e) {
        if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }

        // The exception's message is shown as an info toast as is. Nothing is retried.
        ToastWrapper.presets.info(e.getMessage());
    }
}
