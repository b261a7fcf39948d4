/*
 * Target a seek gesture drives: its state and position are read first, then onSeekStart, repeated
 * seekTo and a final onSeekEnd are called.
 */
package app.mvvm.view;

import app.playback.PlaybackState;

import org.jetbrains.annotations.NotNull;

public abstract interface SeekTarget {

    /**
     * Seek前のステータス
     */
    @NotNull
    public abstract PlaybackState getPlaybackState();

    public abstract long getPosition();

    public abstract void seekTo(long nextPosition);

    public abstract void onSeekStart();

    /**
     * TouchSeekListener passes as isReady whether playback was PLAYING when the gesture began.
     */
    public abstract void onSeekEnd(float delta, long startPosition, boolean isReady);
}
