/*
 * Delivers a fetched user's Data to a LiveData as a successful Resource, in the form of a
 * one-argument Kotlin function.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.user.Data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserInfoResultHandler extends Lambda implements Function1 {
    public final MutableLiveData result;

    public UserInfoResultHandler(MutableLiveData result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic call casts its argument to Data, so an argument of any other type throws
        // before anything is posted.
        invoke((Data) obj);
        return Unit.INSTANCE;
    }

    /**
     * Wraps each received Data in Resource.success and passes it to the held result.
     */
    public final void invoke(Data data) {
        this.result.postValue(Resource.success(data));
    }
}
