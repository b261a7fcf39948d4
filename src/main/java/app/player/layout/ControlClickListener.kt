package app.player.layout

import android.view.View
import app.playback.PlayerStateRelay
import com.sellelor.nicotap.Nicotap

/** The player screen's control buttons: play, pause and retry act on the player, the others show or hide the comments. */
object ControlClickListener {
    @JvmField
    val PLAY: View.OnClickListener = PlayerControlClickListener.startButton

    @JvmField
    val PAUSE: View.OnClickListener = PlayerControlClickListener.pauseButton

    @JvmField
    val RETRY: View.OnClickListener = PlayerControlClickListener.retryButton

    @JvmField
    val HIDE_COMMENTS = View.OnClickListener { showComments(false) }

    @JvmField
    val SHOW_COMMENTS = View.OnClickListener { showComments(true) }

    private fun showComments(visible: Boolean) {
        Nicotap.player.playerState.isShowingComment = visible
        PlayerStateRelay.publish(Nicotap.player.playerState)
    }
}
