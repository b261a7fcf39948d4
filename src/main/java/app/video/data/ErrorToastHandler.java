/*
 * Error callback that posts the Throwable into the result LiveData through HttpRequests.postError,
 * then shows its message with the info toast preset, returning Unit.
 */
package app.video.data;

import app.util.HttpRequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.ToastWrapper;

public final class ErrorToastHandler extends Lambda implements Function1 {
    public final androidx.lifecycle.MutableLiveData result;

    public ErrorToastHandler(androidx.lifecycle.MutableLiveData result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (error != null) {
            // Posting happens first, so the LiveData gets the error before the toast is attempted.
            HttpRequests.postError(error, "it.localizedMessage", null, this.result);
            // getMessage can be null for an exception built without a message.
            ToastWrapper.presets.info(error.getMessage());
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(error, "it");
        throw null;
    }
}
