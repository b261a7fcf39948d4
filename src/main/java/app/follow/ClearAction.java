package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback that does nothing and returns Unit.
 */
public final class ClearAction extends Lambda implements Function0 {
    public static final ClearAction INSTANCE = new ClearAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public ClearAction() {
        super(0);
    }
}
