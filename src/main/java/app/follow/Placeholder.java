package app.follow;

/**
 * Final class with no fields or methods beyond the default constructor.
 */
public final class Placeholder {}
