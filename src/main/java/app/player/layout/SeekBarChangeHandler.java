/*
 * Drives seeking from the seek bar. Touching the bar pauses the player, remembers whether it was
 * playing and shows the overlaid elapsed time. Dragging seeks to each new position and redraws the
 * comments. Releasing the bar hides the overlay and resumes playback only if it was playing
 * before. The fields carry state from the start of a touch to its end, so the three callbacks must
 * arrive in the platform's order.
 */
package app.player.layout;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.ResourceIds;
import app.playback.PlaybackState;
import app.playback.PlayerState;
import app.util.Extensions;


import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.comment.CommentCanvas;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public boolean tracking;
    public long position;
    public final PlayerFragment fragment;
    public boolean wasPlaying;

    public SeekBarChangeHandler(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            throw null;
        }
        // Progress set from code arrives with fromUser false and is ignored, so timer updates of
        // the bar never trigger a seek.
        if (this.tracking && fromUser) {
            this.position = progress;
            Nicotap.getPlayer().seekTo(this.position, false);
            ((CommentCanvas) this.fragment.findCachedView(ResourceIds.commentCanvas)).invalidate();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            throw null;
        }
        this.tracking = true;
        // A release without a drag seeks to where the bar stands, not to an earlier drag's position.
        this.position = seekBar.getProgress();
        PlayerState playerState = this.fragment.stateCache;
        // The fragment's player state must be set before the first touch on the bar; otherwise
        // this throws.
        if (playerState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateCache");
            throw null;
        }
        this.wasPlaying = playerState.playingState == PlaybackState.PLAYING;
        Nicotap.getPlayer().pause();
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.fragment.findCachedView(ResourceIds.overlayedElapsedMsec);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "overlayedElapsedMsec");
        Extensions.show(appCompatTextView);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            throw null;
        }
        this.tracking = false;
        // A paused video stays where the drag left it. The drag has already seeked, so only a
        // resumed video seeks again before play.
        if (this.wasPlaying) {
            Nicotap.getPlayer().seekTo(this.position, false);
            Nicotap.getPlayer().play();
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.fragment.findCachedView(ResourceIds.overlayedElapsedMsec);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "overlayedElapsedMsec");
        Extensions.hide(appCompatTextView);
    }
}
