package app.mvvm.view.tab;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after a follow succeeds: shows a success toast, then passes true to the view model's
 * isFollowing.
 */
public final class FollowSuccessAction extends Lambda implements Function1 {
    public final UserPageViewModel viewModel;

    public FollowSuccessAction(UserPageViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ToastWrapper.presets.success("\u30d5\u30a9\u30ed\u30fc\u3057\u307e\u3057\u305f");
        this.viewModel.isFollowing.postValue(true);
        return Unit.INSTANCE;
    }
}
