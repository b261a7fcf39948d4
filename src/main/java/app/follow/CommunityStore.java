package app.follow;

/**
 * Holder of community data, kept by StoreHolder; it holds nothing yet.
 */
public final class CommunityStore {
}
