/*
 * Callback reporting a string together with its new checked state.
 */
package app.track.adapter;

public interface OnTextToggleListener {
    void onTextToggled(String text, boolean checked);
}
