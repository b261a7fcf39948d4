/*
 * Single-method callback that passes one chosen string to its receiver.
 */
package app.track.adapter;

public interface OnTextSelectedListener {
    void onTextSelected(String text);
}
