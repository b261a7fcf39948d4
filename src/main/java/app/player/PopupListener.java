/*
 * PopupManager implements this and sets itself as the popup PlayerController's popupListener.
 */
package app.player;

public interface PopupListener {
    void openIntroduction();
}
