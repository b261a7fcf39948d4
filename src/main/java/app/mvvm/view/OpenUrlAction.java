/*
 * No-argument callback that opens the captured url through PlaylistPlayerViewModel.openUrl with
 * the view model of the captured ActionSubscriber.
 */
package app.mvvm.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda<Unit> implements Function0<Unit> {
    public final String url;
    public final ActionSubscriber subscriber;

    @Override
    public Unit invoke() {
        // viewModel is read when invoked, not when constructed.
        PlaylistPlayerViewModel.openUrl(subscriber.viewModel, url);
        return Unit.INSTANCE;
    }

    public OpenUrlAction(String url, ActionSubscriber subscriber) {
        super(0);
        this.url = url;
        this.subscriber = subscriber;
    }
}
