/*
 * Callback that copies a Boolean result straight into the view model's cannotFollowing LiveData,
 * using postValue so it can be called from any thread.
 */
package app.mvvm.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowingUpdater extends kotlin.jvm.internal.Lambda implements Function1 {
    public final VideoIntroductionViewModel viewModel;

    public FollowingUpdater(VideoIntroductionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing means a null value throws a NullPointerException.
        final boolean it = (Boolean) value;
        this.viewModel.cannotFollowing.postValue(Boolean.valueOf(it));
        return Unit.INSTANCE;
    }
}
