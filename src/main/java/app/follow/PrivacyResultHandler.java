/*
 * A one-argument Kotlin callback that posts a fetched UserPrivacy into the LiveData it was built
 * with.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;
import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a non-null UserPrivacy as Resource.success, hands it to result and returns Unit.
 */
public final class PrivacyResultHandler extends Lambda<Unit> implements Function1<UserPrivacy, Unit> {

    public final MutableLiveData result;

    public PrivacyResultHandler(MutableLiveData result) {
        super(1);
        this.result = result;
    }

    @Override
    public Unit invoke(UserPrivacy userPrivacy) {
        // A null argument fails Kotlin's parameter check, which throws, so nothing is posted.
        if (userPrivacy == null) {
            Intrinsics.checkParameterIsNotNull(userPrivacy, "it");
            throw null;
        }
        // postValue may be called from a background thread; observers receive the value later on
        // the main thread.
        this.result.postValue(Resource.success(userPrivacy));
        return Unit.INSTANCE;
    }
}
