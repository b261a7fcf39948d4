package app.video.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared instance. Invoking it has no effect beyond returning Unit.INSTANCE.
 */
public final class IdleUnitSupplier extends Lambda implements Function0 {
    public static final IdleUnitSupplier INSTANCE = new IdleUnitSupplier();

    public IdleUnitSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
