package app.player.thread;

/**
 * Type of CommentSessionLoader's commentRequester field, which nothing reads or writes.
 */
public final class ThreadRequester {
}
