package app.player.comment;

import app.chat.session.CommentSender;

import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest;

/**
 * CommentSender under the name CommentSessionLoader uses; setRequest sends the request.
 */
public final class UserCommentSession extends CommentSender {
    public final void setRequest(CommentSessionRequest request) {
        sendCommentRequest(request);
    }
}
