/*
 * Reports an error by posting it into the result LiveData through HttpRequests.postError and
 * showing its message as an info toast.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.ui.ToastWrapper;
import app.util.HttpRequests;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserPageErrorHandler extends Lambda implements Function1 {
    public final MutableLiveData result;

    public UserPageErrorHandler(MutableLiveData result) {
        super(1);
        this.result = result;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic Function1 entry casts its argument and delegates to the typed overload,
        // which Java callers can also call directly.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        HttpRequests.postError(th, "it.localizedMessage", null, this.result);
        ToastWrapper.presets.info(th.getMessage());
    }
}
