package app.mvvm.view.tab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Copies the received Boolean straight into the view model's isFollowing, whichever way it goes.
 */
public final class FollowStateUpdater extends Lambda implements Function1 {
    public final UserPageViewModel viewModel;

    public FollowStateUpdater(UserPageViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // A null argument fails on unboxing before isFollowing is touched.
        this.viewModel.isFollowing.postValue((Boolean) obj);
        return Unit.INSTANCE;
    }
}
