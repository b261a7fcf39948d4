/*
 * Supplies the zero-argument function that PopupManager hands to LazyKt.lazy, so the popup's
 * PlayerController is built with the application context only on first access.
 */
package app;

import app.player.PlayerController;

import com.sellelor.nicotap.Nicotap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PopupControllerFactory extends Lambda<PlayerController> implements Function0<PlayerController> {
    public static final PopupControllerFactory INSTANCE = new PopupControllerFactory();

    public PopupControllerFactory() {
        super(0);
    }

    @Override
    public PlayerController invoke() {
        return new PlayerController(Nicotap.getAppContext());
    }
}
