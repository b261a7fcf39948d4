/*
 * Runs off the main thread and gives the player the landscape size, using the comment canvas
 * height. For example, a height of 1000 yields (int)(1000 * 1.7777778) = 1777 by 1000.
 */
package app.player.layout;

import app.playback.PlayerController;

import com.sellelor.nicotap.Nicotap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ResizeVideoLayoutThread extends Lambda implements Function0 {
    public final Ref.IntRef nextHeight;

    public ResizeVideoLayoutThread(Ref.IntRef nextHeight) {
        super(0);
        this.nextHeight = nextHeight;
    }

    @Override
    public Object invoke() {
        PlayerController player = Nicotap.getPlayer();
        int height = nextHeight.element;
        // Width follows the 16:9 comment frame.
        player.setVideoSize((int) (height * 1.7777778F), height);
        return Unit.INSTANCE;
    }
}
