package app.mvvm.view.tab;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after an unfollow succeeds: shows a success toast, then passes false to isFollowing, the
 * opposite of the follow action.
 */
public final class UnfollowSuccessAction extends Lambda implements Function1 {
    public final UserPageViewModel viewModel;

    public UnfollowSuccessAction(UserPageViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ToastWrapper.presets.success("\u30a2\u30f3\u30d5\u30a9\u30ed\u30fc\u3057\u307e\u3057\u305f");
        this.viewModel.isFollowing.postValue(false);
        return Unit.INSTANCE;
    }
}
