package app.mvvm.view;

/**
 * The player view model's subscriber that its actions (such as OpenUrlAction) run against.
 */
public final class ActionSubscriber {
    public final PlaylistPlayerViewModel this$0;

    public ActionSubscriber(PlaylistPlayerViewModel viewModel) {
        this$0 = viewModel;
    }
}
