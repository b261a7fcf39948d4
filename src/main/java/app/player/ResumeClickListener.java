package app.player;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ResourceIds;
import app.util.Extensions;


import com.sellelor.nicotap.Nicotap;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeClickListener implements View.OnClickListener {
    public final PlayerController controller;

    /**
     * Sets START, then resumes the player. The pause button is shown and the
     * play button hidden, the reverse of PauseClickListener. Both views must be AppCompatImageView or the
     * cast throws.
     */
    @Override
    public final void onClick(View it) {
        controller.setState(PlayerController.PlayerState.START);
        Nicotap.getPlayer().resume();
        AppCompatImageView pauseButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.pauseButton);
        Intrinsics.checkExpressionValueIsNotNull(pauseButton, "getController().pauseButton");
        Extensions.show(pauseButton);
        AppCompatImageView playNotificationButton = (AppCompatImageView) controller.getController().findViewById(ResourceIds.playNotificationButton);
        Intrinsics.checkExpressionValueIsNotNull(playNotificationButton, "getController().playNotificationButton");
        Extensions.hide(playNotificationButton);
    }

    public ResumeClickListener(PlayerController controller) {
        this.controller = controller;
    }
}
