package app.video.data;

import java.util.List;

import app.resource.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a non-null list in Resource.success and hands it to result. A null list always ends in an
 * exception.
 */
public final class ListSuccessHandler extends Lambda implements Function1 {
    public final androidx.lifecycle.MutableLiveData result;

    public ListSuccessHandler(androidx.lifecycle.MutableLiveData result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        if (list != null) {
            this.result.postValue(Resource.success(list));
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(list, "it");
        throw null;
    }
}
