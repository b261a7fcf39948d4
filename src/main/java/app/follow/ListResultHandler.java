/*
 * Acts as a Kotlin one-argument function that wraps each incoming list in a success Resource and
 * posts it to the LiveData given at construction.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes each emitted list on unchanged inside a success Resource.
 */
public final class ListResultHandler extends Lambda implements Function1 {
    public final MutableLiveData result;

    @Override
    public Object invoke(Object value) {
        // A non-List argument throws ClassCastException here.
        List list = (List) value;
        result.postValue(Resource.success(list));
        return Unit.INSTANCE;
    }

    public ListResultHandler(MutableLiveData result) {
        // Declares arity one for Kotlin's Lambda base.
        super(1);
        this.result = result;
    }
}
