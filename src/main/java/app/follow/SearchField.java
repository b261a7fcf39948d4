/*
 * Selects which text fields a video search query matches against.
 */
package app.follow;

public enum SearchField {
    TAG,
    TITLE,
    DESCRIPTION
}
