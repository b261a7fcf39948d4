package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback that does nothing and returns Unit.
 */
public final class FollowerCompleteAction extends Lambda implements Function0 {
    public static final FollowerCompleteAction INSTANCE = new FollowerCompleteAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public FollowerCompleteAction() {
        super(0);
    }
}
