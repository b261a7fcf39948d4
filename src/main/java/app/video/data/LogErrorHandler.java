package app.video.data;

import o.Unit;
import o.z.b.Function1;
import o.z.c.Intrinsics;
import o.z.c.Lambda;

import app.ui.ToastWrapper;

/**
 * Takes a Throwable and hands it to result, then shows its message through ToastWrapper. A null
 * one always ends in an exception.
 */
public final class LogErrorHandler extends Lambda implements Function1 {
    public final h.o.r_2 result;

    public LogErrorHandler(h.o.r_2 result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (error != null) {
            b.c.b.a.a.a(error, "it.localizedMessage", null, this.result);
            ToastWrapper.presets.show(error.getMessage());
            return Unit.INSTANCE;
        }
        Intrinsics.a("it");
        throw null;
    }
}
