package app.follow;

import app.resource.Resource;
import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a non-null UserPrivacy as Resource.success, hands it to $result and returns Unit.
 */
public final class PrivacyResultHandler extends Lambda implements Function1<UserPrivacy, Unit> {

    public final h.o.r_2 $result;

    public PrivacyResultHandler(h.o.r_2 result) {
        super(1);
        this.$result = result;
    }

    @Override
    public Unit invoke(UserPrivacy userPrivacy) {
        UserPrivacy userPrivacy2 = userPrivacy;
        // A null argument throws and nothing is delivered.
        if (userPrivacy2 == null) {
            Intrinsics.a("it");
            throw null;
        }
        this.$result.a(Resource.success(userPrivacy2));
        return Unit.INSTANCE;
    }
}
