/*
 * Runs a single progress tick on the UI. It stores the playback position in the fragment, moves
 * the seek bar and writes the time text into both elapsed-time views.
 */
package app.player.layout;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateSeekBarTask extends Lambda implements Function0 {
    public final ProgressUpdater updater;
    public final Long positionLong;
    public final int position;
    public final String timeText;

    public UpdateSeekBarTask(ProgressUpdater updater, Long positionLong, int position, String timeText) {
        super(0);
        this.updater = updater;
        this.positionLong = positionLong;
        this.position = position;
        this.timeText = timeText;
    }

    @Override
    public Object invoke() {
        PlayerFragment fragment = this.updater.fragment;
        Long it = this.positionLong;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // This stores the long position. The int copy is used only for the bar, whose progress is
        // an int.
        fragment.currentMillis = it;
        SeekBar seekBar = (SeekBar) fragment.findCachedView(ResourceIds.seekBar);
        // Each cached view is null-checked because a tick can run after the fragment's views are
        // gone, and the update is then skipped for that view.
        if (seekBar != null) {
            // Progress set here reaches the seek bar listener with fromUser false, so it never
            // causes a seek.
            seekBar.setProgress(this.position);
        }
        TextView elapsedMsec = (TextView) fragment.findCachedView(ResourceIds.elapsedMsec);
        if (elapsedMsec != null) {
            elapsedMsec.setText(this.timeText);
        }
        TextView overlayedElapsedMsec = (AppCompatTextView) fragment.findCachedView(ResourceIds.overlayedElapsedMsec);
        if (overlayedElapsedMsec != null) {
            overlayedElapsedMsec.setText(this.timeText);
        }
        return Unit.INSTANCE;
    }
}
