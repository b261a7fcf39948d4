package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback that does nothing and returns Unit.
 */
public final class FollowingCompleteAction extends Lambda implements Function0 {
    public static final FollowingCompleteAction INSTANCE = new FollowingCompleteAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public FollowingCompleteAction() {
        super(0);
    }
}
