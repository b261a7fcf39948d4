package app.follow;

import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.user.Data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserDataHandler extends Lambda implements Function1 {
    public final h.o.r_2 $result;

    public UserDataHandler(h.o.r_2 result) {
        super(1);
        this.$result = result;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Data) obj);
        return Unit.INSTANCE;
    }

    /**
     * Wraps each received Data in Resource.success and passes it to the held result.
     */
    public final void invoke(Data data) {
        this.$result.a(Resource.success(data));
    }
}
