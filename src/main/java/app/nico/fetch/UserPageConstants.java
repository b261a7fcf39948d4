/*
 * Declares an empty final class with no fields or methods.
 */
package app.nico.fetch;

public final class UserPageConstants {}
