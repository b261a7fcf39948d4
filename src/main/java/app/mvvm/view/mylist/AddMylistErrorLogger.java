/*
 * A Kotlin one-argument function used as the error callback when adding a video to a mylist fails;
 * it ignores the error and shows a fixed error toast.
 */
package app.mvvm.view.mylist;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddMylistErrorLogger extends Lambda implements Function1 {

    public static final AddMylistErrorLogger INSTANCE = new AddMylistErrorLogger();

    @Override
    public Object invoke(Object o) {
        ToastWrapper.presets.error("登録に失敗しました");
        return Unit.INSTANCE;
    }

    public AddMylistErrorLogger() {
        super(1);
    }
}
