package app.follow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onComplete for uploaded. It does nothing, because onNext already delivered the result.
 */
public final class UploadedCompleteAction extends Lambda implements Function0 {
    public static final UploadedCompleteAction INSTANCE = new UploadedCompleteAction();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public UploadedCompleteAction() {
        super(0);
    }
}
