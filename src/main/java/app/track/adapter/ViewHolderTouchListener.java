/*
 * Touch handler that, on touch-down, asks the owning track-list adapter's drag listener to start
 * dragging this holder.
 */
package app.track.adapter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderTouchListener implements View.OnTouchListener {
    public final TrackListRecyclerAdapter.TrackListRecyclerViewHolder holder;

    public ViewHolderTouchListener(TrackListRecyclerAdapter.TrackListRecyclerViewHolder trackListRecyclerViewHolder) {
        this.holder = trackListRecyclerViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkExpressionValueIsNotNull(motionEvent, "event");
        // Only touch-down starts a drag of this holder.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        this.holder.owner.startDragListener.onViewHolderAction(this.holder);
        // Returning false on every event leaves the touch unconsumed, so the view's own click and
        // touch handling still runs.
        return false;
    }
}
