package app.video.data;

import app.util.HttpRequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes a Throwable. A null one always ends in an exception, so result is only given a real error.
 */
public final class FetchErrorHandler extends Lambda implements Function1 {
    public final androidx.lifecycle.MutableLiveData result;

    public FetchErrorHandler(androidx.lifecycle.MutableLiveData result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (error != null) {
            HttpRequests.postError(error, "it.localizedMessage", null, this.result);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(error, "it");
        throw null;
    }
}
