package app.mvvm.view;

/**
 * A tab of the main screen. MainActivity calls it when the bottom-navigation item of the tab that
 * is already shown is selected again.
 */
public interface MainActivityChild extends ReloadListener {
    void onClickButtonDouble();

    /**
     * MainActivity reaches the tab as a ReloadListener; a reselect is the tab's double click.
     */
    @Override
    default void onReload() {
        onClickButtonDouble();
    }
}
