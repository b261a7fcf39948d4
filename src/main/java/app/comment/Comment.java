package app.comment;

/**
 * Text accessor shared by every comment kind in this package.
 */
public interface Comment {
    String getText();

    /** The text shown for this comment. */
    default String getDisplayText() {
        return getText();
    }
}
