/*
 * Prepares a fresh comment session for the video in a watch ticket and publishes it in two fields.
 * After the video comment cache is reset, the path splits on whether the video is official.
 * Official videos need a thread key, fetched over HTTP for their default post thread and handed by
 * ThreadKeyCallback to an OfficialThreadHandler bound to the session. Other videos get their
 * request built straight from the watch response.
 */
package app.player;

import app.player.comment.OfficialThreadHandler;
import app.player.comment.UserCommentSession;
import app.follow.ThreadKeyCallback;
import app.player.follow.api.RequestContext;
import app.session.VideoSessionChatTicket;
import app.player.thread.ThreadRequester;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.douga.entity.APiData.CommentThread;
import com.sellelor.nicotap.nico.entity.CommentSessionRequestBuilder;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.HttpRequests;

public final class CommentSessionLoader extends VideoLoader {
    public RequestContext threadStore;
    public UserCommentSession commentSession;
    public ThreadRequester commentRequester;
    /** Where a live program's comments are posted; null while a video plays. */
    public LivePostTarget liveSession;
    /** The comment session of the video being watched; the player screen posts only while it is set. */
    public UserCommentSession videoSession;
    
    public final void loadComments(@org.jetbrains.annotations.NotNull()
    VideoSessionChatTicket ticket, @org.jetbrains.annotations.NotNull()
    app.player.ReliveListener receiver) {
        UserCommentSession session = new UserCommentSession();
        app.chat.cache.CommentCacheResetKt.resetForVideo();
        DmcWatchResponse watchResponse = ticket.dmcWatchResponse;
        if (watchResponse.getVideo().isOfficial()) {
            Iterator<CommentThread> iterator = watchResponse.getCommentComposite().getThreads().iterator();
            CommentThread thread;
            // Finds the first thread marked as default post target; if none is marked, the loop
            // throws NoSuchElementException and neither field below is updated.
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                thread = iterator.next();
            } while (!thread.isDefaultPostTarget());
            String threadId = String.valueOf(thread.getId());
            OfficialThreadHandler handler = new OfficialThreadHandler(session, watchResponse);
            Nicotap.getAccount().enqueue(
                    HttpRequests.request("https://flapi.nicovideo.jp/api/getthreadkey?thread=" + threadId),
                    new ThreadKeyCallback(threadId, handler));
        } else {
            session.setRequest(new CommentSessionRequestBuilder().buildAsUserVideo(watchResponse));
        }
        // Both fields point at the same new session in either branch; in the official branch the
        // thread key reaches the session through the handler, not in this method.
        commentSession = session;
        videoSession = session;
    }
    
    public CommentSessionLoader() {
        super();
    }
}
