package app.player;

import app.comment.send.JsonRequestContext;

/** What loads a video's comments, as the watch response handler knows it: it also keeps the media session context. */
public abstract class VideoLoader extends LiveSessions {
    /** The media session context of the video loaded last (its keep-alive timer). */
    public JsonRequestContext sessionContext;
}
