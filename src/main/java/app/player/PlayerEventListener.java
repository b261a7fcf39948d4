/*
 * Listens to ExoPlayer and video renderer events and copies them into the state object of the
 * app-wide player controller. It changes that object in place and republishes it through
 * PlayerStateRelay.EMPTY. Playback-state changes drive most of the behavior: non-ready states mark
 * buffering and stop the playback timer, and the ready state clears buffering and restarts the
 * timer when playing. The ended state loops, advances or finishes, depending on playlist mode and
 * settings. Video size changes update the stored aspect ratio, errors are only logged, and the
 * remaining callbacks do nothing.
 */
package app.player;

import android.util.Log;
import android.view.Surface;

import app.AppSettings;
import app.PreferenceItems;
import app.playback.PlaybackState;
import app.playback.PlaybackTimer;
import app.playback.PlayerState;
import app.playback.PlayerStateRelay;
import app.player.state.AppStateBinder;
import app.playback.PlayerController;
import app.prefs.AppPreferences;
import app.util.IdChecker;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoSize;

import com.sellelor.nicotap.Nicotap;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/* Reacts to player and video renderer events and updates the shared player state. */
public final class PlayerEventListener implements com.google.android.exoplayer2.Player.Listener, com.google.android.exoplayer2.video.VideoRendererEventListener {

    /**
     * Only null-checks the player and does not store it; every handler reaches the player through
     * the app-wide controller instead.
     */
    public PlayerEventListener(com.google.android.exoplayer2.ExoPlayer player) {
        if (player == null) {
            Intrinsics.checkParameterIsNotNull(player, "player");
            throw null;
        }
    }

    public void a() {
    }

    @Override
    public void onPositionDiscontinuity(int value) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (error == null) {
            Intrinsics.checkParameterIsNotNull(error, "error");
            throw null;
        } else {
            Log.e("OnPlayerError", "Error ExoPlayer");
            // The cast requires every reported error to be an ExoPlaybackException; any other
            // PlaybackException subclass fails here.
            int type = ((ExoPlaybackException) error).type;
            // Starts as true for a source error, but the block below always overwrites it with the
            // result of the cause walk.
            boolean behindLiveWindow = type == ExoPlaybackException.TYPE_SOURCE;
            // A source error: look for the behind-live-window cause
            if (type == ExoPlaybackException.TYPE_SOURCE) {
                boolean found = false;
                Assertions.checkState(type == ExoPlaybackException.TYPE_SOURCE);
                // Walks the cause chain until a BehindLiveWindowException is found or the chain ends. An error with no
                // cause counts as not behind the live window.
                for (Throwable cause = (IOException) error.getCause(); cause != null; cause = cause.getCause()) {
                    found = false;
                    if (cause instanceof BehindLiveWindowException) {
                        found = true;
                        break;
                    }
                }
                behindLiveWindow = found;
            }

            // Only logs here; nothing is re-prepared or restarted in this handler.
            if (behindLiveWindow) {
                Log.e("OnPlayerError", "starting again");
            }

        }
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters parameters) {
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.Tracks tracks) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Ready and ended have their own paths; anything else is treated as buffering
        if (playbackState != Player.STATE_READY) {
            if (playbackState != Player.STATE_ENDED) {
                PlayerController controller = Nicotap.getPlayer();
                // Stops the playback timer while the player is not ready; the READY branch starts
                // it again.
                controller.playbackTimer.stop();
                PlayerState state = controller.playerState;
                state.isBuffering = true;
                // The same state object is changed and republished, so subscribers see the updated
                // isBuffering flag.
                PlayerStateRelay.EMPTY.publish(state);
            } else {
                PlayerController controller = Nicotap.getPlayer();
                if (controller == null) {
                    throw null;
                }

                // Outside playlist mode only the loop preference matters. When it is set (default
                // false), playback restarts from position 0; otherwise the controller finishes.
                if (!AppStateBinder.playlistModeEnabled) {
                    PreferenceItems.BooleanItem loopSetting = AppSettings.player.loopEnabled;
                    if (loopSetting == null) {
                        throw null;
                    }
                    if (AppPreferences.preferences.getBoolean(loopSetting.key, false)) {
                        controller.playFrom(0L, false);
                    } else {
                        controller.finishPlayback();
                    }
                } else {
                    // Repeat mode by ordinal: 0 finishes, 1 moves to the next item, 2 replays
                    int ordinal = controller.playerState.repeatState.ordinal();
                    // Any ordinal above 2 falls through every branch, so nothing happens at the
                    // end of the media.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                controller.playFrom(0L, false);
                            }
                        } else {
                            controller.playNext();
                        }
                    } else {
                        controller.finishPlayback();
                    }
                }
            }
        } else {
            PlayerController controller = Nicotap.getPlayer();
            // The timer restarts only when the controller already reports PLAYING; a paused player
            // that becomes ready just clears buffering.
            if (controller.playerState.playingState == PlaybackState.PLAYING) {
                PlaybackTimer timer = controller.playbackTimer;
                float speed = AppSettings.player.speed.getValue();
                String url = controller.url;
                // The timer gets the current speed setting and a live flag. The flag is true only
                // when the controller has a URL that IdChecker recognizes as a live id; a null URL
                // counts as not live.
                timer.start(speed, url != null && IdChecker.isLiveId(url));
            }

            PlayerState state = controller.playerState;
            state.isBuffering = false;
            PlayerStateRelay.EMPTY.publish(state);
        }
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onRenderedFirstFrame(Object surface, long renderTimeMs) {
    }

    @Override
    public void onVideoInputFormatChanged(com.google.android.exoplayer2.Format format) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        PlayerState state = Nicotap.getPlayer().playerState;
        // Width divided by height as floats: 1920x1080 gives about 1.778. A zero height yields
        // Infinity or NaN rather than an exception.
        state.aspectRatio = (float) videoSize.width / (float) videoSize.height;
        PlayerStateRelay.EMPTY.publish(state);
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    @Override
    public void onLoadingChanged(boolean value) {
    }

    @Override
    public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
    }

    @Override
    public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
    }
}
