package app.thread;

/** How many comments a video's fetch asks for at most; set from the video's length. */
public final class CommentFetchConfig {
    public static int maxComments;

    private CommentFetchConfig() {
    }
}
