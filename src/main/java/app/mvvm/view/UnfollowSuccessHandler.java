/*
 * Callback run after an unfollow succeeds: it takes a Boolean result, shows a success toast, and
 * posts false to the view model's cannotFollowing whatever the result's value was.
 */
package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnfollowSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final VideoIntroductionViewModel viewModel;

    public UnfollowSuccessHandler(VideoIntroductionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        ToastWrapper.presets.success("アンフォローしました");
        this.viewModel.cannotFollowing.postValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
    }
}
