/*
 * Serves as the onNext handler that UserApi.garnoLio wires up, writing each fetched value into the
 * result LiveData it shares with the error handler.
 */
package app.follow;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.garnolio.GarnolioFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * onNext for garnoLio: the fetched GarnolioFull is passed on unchanged inside a success Resource.
 */
public final class GarnoLioResultHandler extends Lambda implements Function1 {
    public final MutableLiveData result;

    @Override
    public Object invoke(Object value) {
        GarnolioFull full = (GarnolioFull) value;
        // postValue can be called from any thread; if several posts land before the main thread
        // runs, observers see only the last one.
        result.postValue(Resource.success(full));
        return Unit.INSTANCE;
    }

    public GarnoLioResultHandler(MutableLiveData result) {
        super(1);
        this.result = result;
    }
}
