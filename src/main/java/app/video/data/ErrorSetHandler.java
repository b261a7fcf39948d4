package app.video.data;

import o.Unit;
import o.z.b.Function1;
import o.z.c.Intrinsics;
import o.z.c.Lambda;

/**
 * Takes a Throwable. A null one always ends in an exception, so result is only given a real error.
 */
public final class ErrorSetHandler extends Lambda implements Function1 {
    public final h.o.r_2 result;

    public ErrorSetHandler(h.o.r_2 result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (error != null) {
            b.c.b.a.a.a(error, "it.localizedMessage", null, this.result);
            return Unit.INSTANCE;
        }
        Intrinsics.a("it");
        throw null;
    }
}
