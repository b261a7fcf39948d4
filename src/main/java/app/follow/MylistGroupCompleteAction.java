package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onComplete for mylistGroup. It does nothing, because onNext already delivered the result.
 */
public final class MylistGroupCompleteAction extends Lambda implements Function0 {
    public static final MylistGroupCompleteAction INSTANCE = new MylistGroupCompleteAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public MylistGroupCompleteAction() {
        super(0);
    }
}
