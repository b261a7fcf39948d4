package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onComplete for garnoLio. It does nothing, because onNext already delivered the result.
 */
public final class GarnoLioCompleteAction extends Lambda implements Function0 {
    public static final GarnoLioCompleteAction INSTANCE = new GarnoLioCompleteAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public GarnoLioCompleteAction() {
        super(0);
    }
}
