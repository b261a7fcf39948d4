package app.player;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ResourceIds;
import b.d.b.d.g.a.ug;


import com.sellelor.nicotap.Nicotap;

import kotlin.jvm.internal.Intrinsics;

public final class PauseClickListener implements View.OnClickListener {
    public final PlayerController controller;

    /**
     * Sets START, then pauses the player. ug.f is applied to the pause button and ug.a to the play
     * button; ResumeClickListener applies them the other way round. Both views must be
     * AppCompatImageView or the cast throws.
     */
    @Override
    public final void onClick(View it) {
        controller.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayer().pause();
        AppCompatImageView pauseButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.pauseButton);
        Intrinsics.checkExpressionValueIsNotNull(pauseButton, "getController().pauseButton");
        ug.f(pauseButton);
        AppCompatImageView playNotificationButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.playNotificationButton);
        Intrinsics.checkExpressionValueIsNotNull(playNotificationButton, "getController().playNotificationButton");
        ug.a(playNotificationButton, false, 1);
    }

    public PauseClickListener(PlayerController controller) {
        this.controller = controller;
    }
}
