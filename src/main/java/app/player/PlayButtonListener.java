/*
 * Starts playback from the play button: the controller is switched to the START state first, then
 * the player service is told to play.
 */
package app.player;

import com.sellelor.nicotap.Nicotap;

public final class PlayButtonListener implements android.view.View.OnClickListener {
    private final PlayerController playerController;
    
    @java.lang.Override()
    public final void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View it) {
        playerController.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayerService().play();
    }
    
    public PlayButtonListener(@org.jetbrains.annotations.NotNull()
    app.player.PlayerController playerController) {
        super();
        this.playerController = playerController;
    }
}
