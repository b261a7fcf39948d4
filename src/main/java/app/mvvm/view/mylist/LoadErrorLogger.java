package app.mvvm.view.mylist;

import app.ui.ToastWrapper;

import o.Unit;
import o.z.b.Function1;
import o.z.c.Lambda;

/**
 * Shows an error toast for a failed mylist load and ignores the error value.
 */
public final class LoadErrorLogger extends Lambda implements Function1 {

    public static final LoadErrorLogger INSTANCE = new LoadErrorLogger();

    @Override
    public Object invoke(Object o) {
        ToastWrapper.INSTANCE.error("マイリストの取得に失敗しました");
        return Unit.INSTANCE;
    }

    public LoadErrorLogger() {
        // Arity one, matching Function1.
        super(1);
    }
}
