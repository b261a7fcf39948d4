package app.mvvm.view.mylist;

import app.ui.ToastWrapper;

import o.Unit;
import o.z.b.Function1;
import o.z.c.Lambda;

/**
 * Shows an error toast when adding a video to a mylist fails; the error value is ignored.
 */
public final class AddMylistErrorLogger extends Lambda implements Function1 {

    public static final AddMylistErrorLogger INSTANCE = new AddMylistErrorLogger();

    @Override
    public Object invoke(Object o) {
        ToastWrapper.INSTANCE.error("登録に失敗しました");
        return Unit.INSTANCE;
    }

    public AddMylistErrorLogger() {
        // Arity one, matching Function1.
        super(1);
    }
}
