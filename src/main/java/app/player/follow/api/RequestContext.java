package app.player.follow.api;

/**
 * Type of CommentSessionLoader's threadStore field, which nothing reads or writes.
 */
public final class RequestContext {
}
