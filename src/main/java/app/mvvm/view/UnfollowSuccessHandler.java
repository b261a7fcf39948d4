package app.mvvm.view;

import app.ui.ToastWrapper;

import o.s_2;
import o.z.b.l_2;

/**
 * After a successful unfollow, it shows a toast and sets cannotFollowing to false.
 */
public final class UnfollowSuccessHandler extends o.z.c.j_2 implements l_2 {
    public final VideoIntroductionViewModel viewModel;

    public UnfollowSuccessHandler(VideoIntroductionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object b(Object value) {
        ((Boolean) value).booleanValue();
        ToastWrapper.presets.showSuccess("アンフォローしました");
        this.viewModel.cannotFollowing.a(Boolean.valueOf(false));
        return s_2.a;
    }
}
