package app.mvvm.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda<Unit> implements Function0<Unit> {
    public final String $url;
    public final ActionSubscriber this$0;

    @Override
    public Unit invoke() {
        PlaylistPlayerViewModel.openUrl(this$0.this$0, $url);
        return Unit.INSTANCE;
    }

    public OpenUrlAction(String url, ActionSubscriber outer) {
        super(0);
        $url = url;
        this$0 = outer;
    }
}
