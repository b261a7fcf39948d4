/*
 * Four tabs, each with a key string and an index from 0 to 3 that follows declaration order.
 */
package app.mvvm.view;

public enum TabType {
    COMMENT("comment", 0),
    RELATED("related", 1),
    INTRODUCTION("introduction", 2),
    ACTION("action", 3),
    ;

    public final String text;
    public final int position;

    private TabType(final String text, final int position) {
        this.text = text;
        this.position = position;
    }
}
