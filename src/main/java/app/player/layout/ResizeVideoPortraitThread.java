/*
 * Runs off the main thread and passes the portrait surface size, computed by the layout code on
 * the main thread, to the player unchanged.
 */
package app.player.layout;

import com.sellelor.nicotap.Nicotap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ResizeVideoPortraitThread extends Lambda implements Function0 {
    public final Ref.IntRef nextWidth;
    public final Ref.IntRef nextHeight;

    public ResizeVideoPortraitThread(Ref.IntRef nextWidth, Ref.IntRef nextHeight) {
        super(0);
        this.nextWidth = nextWidth;
        this.nextHeight = nextHeight;
    }

    @Override
    public Object invoke() {
        Nicotap.getPlayer().setVideoSize(nextWidth.element, nextHeight.element);
        return Unit.INSTANCE;
    }
}
