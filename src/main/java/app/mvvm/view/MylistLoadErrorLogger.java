/*
 * Stateless error callback for a failed mylist load that drops the Throwable and shows a fixed
 * error toast.
 */
package app.mvvm.view;

import app.ui.ToastWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MylistLoadErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * One shared object serves every subscription, since the class keeps no state.
     */
    public static final MylistLoadErrorLogger INSTANCE = new MylistLoadErrorLogger();

    @Override
    public Unit invoke(Throwable p1) {
        ToastWrapper.presets.error("\u30de\u30a4\u30ea\u30b9\u30c8\u306e\u53d6\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
        return Unit.INSTANCE;
    }

    public MylistLoadErrorLogger() {
        super(1);
    }
}
