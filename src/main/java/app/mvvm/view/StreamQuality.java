/*
 * Two quality levels, each carrying a lowercase key string.
 */
package app.mvvm.view;

public enum StreamQuality {
    HIGH("high"),
    LOW("low"),
    ;

    public final String text;

    private StreamQuality(final String text) {
        this.text = text;
    }
}
