/*
 * A Kotlin one-argument function passed as the error callback of the mylist group fetch; it
 * ignores the error and shows a fixed error toast.
 */
package app.mvvm.view.mylist;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorLogger extends Lambda implements Function1 {

    public static final LoadErrorLogger INSTANCE = new LoadErrorLogger();

    @Override
    public Object invoke(Object o) {
        ToastWrapper.presets.error("マイリストの取得に失敗しました");
        return Unit.INSTANCE;
    }

    public LoadErrorLogger() {
        super(1);
    }
}
