/*
 * Turns horizontal drags on a view into seeks on a SeekTarget. ACTION_DOWN snapshots the play
 * state, touch x and position and calls onSeekStart; each ACTION_MOVE maps drag distance to an
 * offset and seeks there; ACTION_UP reports offset, start position and earlier play state through
 * onSeekEnd. The float fields carry state between these events.
 */
package app.mvvm.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.playback.PlaybackState;
import app.comment.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public final class TouchSeekListener implements View.OnTouchListener {
    public boolean wasPlaying;
    public float startX;
    public float currentX;
    public float startPosition;
    public float targetPosition;
    public float delta;
    public final FragmentActivity activity;
    public final SeekTarget target;

    @Override
    public boolean onTouch(@NotNull View v, @NotNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                wasPlaying = target.getPlaybackState() == PlaybackState.PLAYING;
                startX = event.getX();
                currentX = event.getX();
                startPosition = target.getPosition();
                targetPosition = target.getPosition();
                target.onSeekStart();
                break;
            case MotionEvent.ACTION_UP:
                // delta stays 0 if no MOVE arrived, so a tap reports no offset.
                target.onSeekEnd(delta, (long) startPosition, wasPlaying);
                startX = 0.0F;
                currentX = 0.0F;
                startPosition = 0.0F;
                targetPosition = 0.0F;
                delta = 0.0F;
                break;
            case MotionEvent.ACTION_MOVE: {
                currentX = event.getX();
                // Dragging left gives a positive distance and seeks forward; dragging right seeks
                // back.
                float distance = startX - currentX;
                WindowManager windowManager = activity.getWindowManager();
                // A swipe across the whole display moves the position by 20 seconds
                delta = distance / DisplayUtils.getScreenWidth(windowManager) * 20 * 1000;
                // On a 1080-wide screen, a 540 leftward drag gives delta 10000, so a start of
                // 30000 seeks to 40000.
                targetPosition = startPosition + delta;
                target.seekTo((long) targetPosition);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Clears the fields like UP but never calls onSeekEnd.
                startX = 0.0F;
                currentX = 0.0F;
                startPosition = 0.0F;
                targetPosition = 0.0F;
                delta = 0.0F;
                break;
        }
        // Consuming every event, including DOWN, keeps MOVE and UP for this gesture coming to this
        // listener.
        return true;
    }

    public TouchSeekListener(@NotNull FragmentActivity activity, @NotNull SeekTarget target) {
        super();
        this.activity = activity;
        this.target = target;
    }
}
