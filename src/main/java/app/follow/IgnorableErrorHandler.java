/*
 * Acts as the onError handler for UserApi.mylistGroup and UserApi.uploaded; the ignoreError flag
 * given at construction decides whether a failure is reported or masked.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;
import app.ui.ToastWrapper;

import app.util.HttpRequests;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * onError for the mylist groups and the uploaded videos.
 */
public final class IgnorableErrorHandler extends Lambda implements Function1 {
    public final boolean ignoreError;
    public final MutableLiveData result;

    @Override
    public Object invoke(Object value) {
        Throwable e = (Throwable) value;
        if (!ignoreError) {
            HttpRequests.postError(e, "it.localizedMessage", null, result);
            ToastWrapper.presets.info(e.getMessage());
        } else {
            // With ignoreError set, observers get a success holding an empty list and no toast is
            // shown, so a failed fetch looks the same as a user with no items.
            result.postValue(Resource.success(EmptyList.INSTANCE));
        }
        return Unit.INSTANCE;
    }

    public IgnorableErrorHandler(boolean ignoreError, MutableLiveData result) {
        super(1);
        this.ignoreError = ignoreError;
        this.result = result;
    }
}
