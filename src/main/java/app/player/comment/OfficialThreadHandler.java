package app.player.comment;

import app.chat.session.ThreadKeyCallback;

import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;

/**
 * The thread key callback of app.chat.session under the name CommentSessionLoader uses.
 */
public final class OfficialThreadHandler extends ThreadKeyCallback {
    public OfficialThreadHandler(UserCommentSession session, DmcWatchResponse watchResponse) {
        super(session, watchResponse);
    }
}
