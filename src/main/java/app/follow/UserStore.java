package app.follow;

/**
 * Holder of user data, kept by StoreHolder (also as its history); it holds nothing yet.
 */
public final class UserStore {}
