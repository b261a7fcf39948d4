package app.mvvm.view;

import o.s_2;
import o.z.b.l_2;

public final class FollowingUpdater extends o.z.c.j_2 implements l_2 {
    public final VideoIntroductionViewModel viewModel;

    /**
     * Copies a boolean result straight into cannotFollowing.
     */
    public FollowingUpdater(VideoIntroductionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object b(Object value) {
        // A null value throws on unboxing.
        final boolean it = (Boolean) value;
        this.viewModel.cannotFollowing.a(Boolean.valueOf(it));
        return s_2.a;
    }
}
