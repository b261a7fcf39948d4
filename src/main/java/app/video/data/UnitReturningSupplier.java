package app.video.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance. Invoking it does nothing and returns Unit.INSTANCE.
 */
public final class UnitReturningSupplier extends Lambda implements Function0 {
    public static final UnitReturningSupplier INSTANCE = new UnitReturningSupplier();

    public UnitReturningSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
