/*
 * Acts as the onError handler for UserApi.garnoLio: every error is posted into the result LiveData
 * through HttpRequests.postError and also shown as an info toast.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.ui.ToastWrapper;

import app.util.HttpRequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportingErrorHandler extends Lambda implements Function1 {
    public final MutableLiveData result;

    @Override
    public Object invoke(Object value) {
        Throwable e = (Throwable) value;
        HttpRequests.postError(e, "it.localizedMessage", null, result);
        // getMessage can be null for a throwable built without a message.
        ToastWrapper.presets.info(e.getMessage());
        return Unit.INSTANCE;
    }

    public ReportingErrorHandler(MutableLiveData result) {
        super(1);
        this.result = result;
    }
}
