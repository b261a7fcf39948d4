package app.video.data;

import o.Unit;
import o.z.b.Function0;
import o.z.c.Lambda;

/**
 * Shared stateless instance. Invoking it does nothing and returns Unit.INSTANCE.
 */
public final class ConstantUnitSupplier extends Lambda implements Function0 {
    public static final ConstantUnitSupplier INSTANCE = new ConstantUnitSupplier();

    public ConstantUnitSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
