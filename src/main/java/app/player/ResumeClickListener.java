package app.player;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ResourceIds;
import b.d.b.d.g.a.ug;


import com.sellelor.nicotap.Nicotap;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeClickListener implements View.OnClickListener {
    public final PlayerController controller;

    /**
     * Sets START, then resumes the player. ug.a is applied to the pause button and ug.f to the
     * play button, the reverse of PauseClickListener. Both views must be AppCompatImageView or the
     * cast throws.
     */
    @Override
    public final void onClick(View it) {
        controller.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayer().resume();
        AppCompatImageView pauseButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.pauseButton);
        Intrinsics.checkExpressionValueIsNotNull(pauseButton, "getController().pauseButton");
        ug.a(pauseButton, false, 1);
        AppCompatImageView playNotificationButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.playNotificationButton);
        Intrinsics.checkExpressionValueIsNotNull(playNotificationButton, "getController().playNotificationButton");
        ug.f(playNotificationButton);
    }

    public ResumeClickListener(PlayerController controller) {
        this.controller = controller;
    }
}
