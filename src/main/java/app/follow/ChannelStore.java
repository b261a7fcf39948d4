package app.follow;

/**
 * Holder of channel data, kept by StoreHolder next to the user and community holders; it holds
 * nothing yet.
 */
public final class ChannelStore {
}
