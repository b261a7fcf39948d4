/*
 * Callback for moving an item between indices or selecting one.
 */
package app.playlist.coroutine;

public interface PositionCallback {
    void onItemMoved(int from, int to);

    void onPositionSelected(int position);
}
