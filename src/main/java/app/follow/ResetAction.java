package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback that does nothing and returns Unit.
 */
public final class ResetAction extends Lambda implements Function0 {
    public static final ResetAction INSTANCE = new ResetAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public ResetAction() {
        super(0);
    }
}
