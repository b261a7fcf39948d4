package app.video.data;

import java.util.List;

import app.resource.Resource;
import o.Unit;
import o.z.b.Function1;
import o.z.c.Intrinsics;
import o.z.c.Lambda;

/**
 * Wraps a non-null list in Resource.success and hands it to result. A null list always ends in an
 * exception.
 */
public final class ListValueHandler extends Lambda implements Function1 {
    public final h.o.r_2 result;

    public ListValueHandler(h.o.r_2 result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        if (list != null) {
            this.result.a(Resource.success(list));
            return Unit.INSTANCE;
        }
        Intrinsics.a("it");
        throw null;
    }
}
