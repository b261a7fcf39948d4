package app.mvvm.view;

/**
 * The player view model's subscriber that its actions (such as OpenUrlAction) run against.
 */
public final class ActionSubscriber {
    public final PlaylistPlayerViewModel viewModel;

    public ActionSubscriber(PlaylistPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
