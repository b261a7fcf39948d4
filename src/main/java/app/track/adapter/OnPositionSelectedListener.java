/*
 * Single-method callback that reports a chosen position as an int.
 */
package app.track.adapter;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
