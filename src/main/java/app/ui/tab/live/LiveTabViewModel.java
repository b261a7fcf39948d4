/*
 * Holds the live tab's list state as LiveData for the fragment. isFailed, isLoading and
 * loadableInfos start as false, true and empty. The fragment sets programs to each new request's
 * result and registers this object as its observer. onChanged turns each Resource into those flags
 * and the shown list, then drops the subscription once the request succeeds or fails.
 */
package app.ui.tab.live;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.host.ListViewState;
import app.player.ProgramInfo;
import app.resource.Resource;
import app.video.data.ProgramRepository;

import com.sellelor.nicotap.nico.entity.LoadableInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class LiveTabViewModel extends AndroidViewModel implements Observer, ListViewState {

    public final MutableLiveData<Boolean> isFailed;
    public final MutableLiveData<Boolean> isLoading;
    public MutableLiveData<List<LoadableInfo>> loadableInfos;
    public ProgramRepository repository;
    public LiveData<Resource<List<ProgramInfo>>> programs;

    public LiveTabViewModel(Application app) {
        super(app);
        this.isFailed = new MutableLiveData();
        // postValue takes effect later on the main thread, so getValue still returns null right
        // after construction until the looper runs.
        this.isFailed.postValue(false);
        this.isLoading = new MutableLiveData();
        this.isLoading.postValue(true);
        this.loadableInfos = new MutableLiveData();
        this.loadableInfos.postValue((List) EmptyList.INSTANCE);
        repository = ProgramRepository.INSTANCE;
    }

    @Override
    public void onChanged(Object value) {
        // A null value counts as still loading.
        Resource resource = (Resource)value;
        if (resource == null) {
            this.isFailed.setValue(false);
            this.isLoading.setValue(true);
        } else {
            // The switch uses the ordinal, so the case numbers follow the declaration order of the
            // status enum; reordering it would swap success and failure.
            switch (resource.status.ordinal()) {
                case 0:
                    // the programs have arrived
                    this.isFailed.setValue(false);
                    this.isLoading.setValue(false);
                    List data = (List) resource.data;
                    // asReversed gives a reversed view, so programs [a, b, c] appear as [c, b, a].
                    // Null data sets the list itself to null, not to an empty list.
                    this.loadableInfos.setValue(data != null ? CollectionsKt.asReversed(data) : null);
                    // After a request ends, its forever-observer is removed and programs is
                    // cleared, so the LiveData releases this view model and later emissions are
                    // ignored.
                    if (this.programs != null) {
                        this.programs.removeObserver(this);
                    }

                    this.programs = null;
                    break;
                case 1:
                    // loading has failed
                    this.isFailed.setValue(true);
                    this.isLoading.setValue(false);
                    if (this.programs != null) {
                        programs.removeObserver(this);
                    }

                    this.programs = null;
                    break;
                // Any other status changes nothing and leaves the observer attached.
                default:
                    break;
            }
        }
    }

    @Override
    public LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    @Override
    public LiveData<Boolean> isFailed() {
        return this.isFailed;
    }

    @Override
    public LiveData<List<LoadableInfo>> getLoadableItems() {
        return this.loadableInfos;
    }
}
