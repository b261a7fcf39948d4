package app.mvvm.view;

import app.ui.ToastWrapper;

import o.s_2;
import o.z.b.l_2;

/**
 * After a successful follow, it shows a toast and sets cannotFollowing to true.
 */
public final class FollowSuccessHandler extends o.z.c.j_2 implements l_2 {
    public final VideoIntroductionViewModel viewModel;

    public FollowSuccessHandler(VideoIntroductionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object b(Object value) {
        ((Boolean) value).booleanValue();
        ToastWrapper.presets.showSuccess("フォローしました");
        this.viewModel.cannotFollowing.a(Boolean.valueOf(true));
        return s_2.a;
    }
}
