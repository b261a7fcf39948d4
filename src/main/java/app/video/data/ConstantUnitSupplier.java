package app.video.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
