package app.player;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ResourceIds;
import app.util.Extensions;


import com.sellelor.nicotap.Nicotap;

import kotlin.jvm.internal.Intrinsics;

public final class PauseClickListener implements View.OnClickListener {
    public final PlayerController controller;

    /**
     * Sets START, then pauses the player. The pause button is hidden and the play
     * button shown; ResumeClickListener does the other way round. Both views must be
     * AppCompatImageView or the cast throws.
     */
    @Override
    public final void onClick(View it) {
        controller.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayer().pause();
        AppCompatImageView pauseButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.pauseButton);
        Intrinsics.checkExpressionValueIsNotNull(pauseButton, "getController().pauseButton");
        Extensions.hide(pauseButton);
        AppCompatImageView playNotificationButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.playNotificationButton);
        Intrinsics.checkExpressionValueIsNotNull(playNotificationButton, "getController().playNotificationButton");
        Extensions.show(playNotificationButton);
    }

    public PauseClickListener(PlayerController controller) {
        this.controller = controller;
    }
}
