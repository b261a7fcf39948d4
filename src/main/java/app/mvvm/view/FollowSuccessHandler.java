/*
 * Callback run after a follow succeeds: it takes a Boolean result, shows a success toast, and
 * posts true to the view model's cannotFollowing whatever the result's value was.
 */
package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final VideoIntroductionViewModel viewModel;

    public FollowSuccessHandler(VideoIntroductionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        // The result was only unboxed above, so a null result throws a NullPointerException before
        // the toast.
        ToastWrapper.presets.success("フォローしました");
        this.viewModel.cannotFollowing.postValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
