package app.garnolio;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.host.ListViewState;
import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.entity.garnolio.GarnolioFull;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a growing list of entries page by page. It observes one source at a time and detaches
 * once that source reports.
 */
public final class GarnolioViewModel extends AndroidViewModel implements ListViewState, Observer {
    public LiveData<Resource<GarnolioFull>> source;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Boolean> initialLoading;

    public final MutableLiveData<List<LoadableInfo>> items;
    /**
     * Stays "" before the first page and when a page's meta has no min id.
     */
    public String cursor = "";

    @Override
    public LiveData<List<LoadableInfo>> getLoadableItems() {
        return items;
    }

    @Override
    public LiveData<Boolean> isFailed() {
        return loading;
    }

    @Override
    public LiveData<Boolean> isLoading() {
        // Reports initialLoading. It is true until the first resource arrives and again whenever a
        // null resource is received.
        return initialLoading;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;

        if (resource == null) {
            loading.postValue(false);
            initialLoading.postValue(true);
            return;
        }

        // Status ordinal 0 appends a page, and ordinal 1 marks loading and detaches. Any other
        // ordinal changes nothing.
        int ordinal = resource.status.ordinal();

        LiveData<Resource<GarnolioFull>> data;
        if (ordinal != 0) {
            if (ordinal == 1) {
                loading.postValue(true);
                initialLoading.postValue(false);
                data = source;
                if (data != null) {
                    data.removeObserver(this);
                }

                source = null;
            }
        } else {
            loading.postValue(false);
            initialLoading.postValue(false);

            // New entries go after the existing ones. For example, 20 held plus a page of 10 gives
            // 30 in order.
            List<LoadableInfo> current = items.getValue();
            List list = current != null ? current : EmptyList.INSTANCE;
            GarnolioFull info = (GarnolioFull) resource.data;
            List newItems = info != null ? info.getData() : null;
            if (newItems != null) {
                List plus = CollectionsKt.plus(list, newItems);

                items.postValue(plus);

                // The smallest id of this page is where the next page starts.
                String minId = ((GarnolioFull) resource.data).getMeta().getMinId();
                cursor = minId != null ? minId : "";

                // After a page arrives the source is dropped, so a further page needs a new source
                // to be assigned and observed.
                data = source;
                if (data != null) {
                    data.removeObserver(this);
                }

                source = null;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public GarnolioViewModel(Application app) {
        super(app);

        // Starts with loading false and initialLoading true, so the empty view shows before any
        // data.
        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        loading.setValue(false);
        this.loading = loading;

        MutableLiveData<Boolean> initialLoading = new MutableLiveData<>();
        initialLoading.setValue(true);
        this.initialLoading = initialLoading;

        MutableLiveData<Boolean> tail = new MutableLiveData<>();
        tail.setValue(false);

        MutableLiveData<List<LoadableInfo>> items = new MutableLiveData<>();
        this.items = items;

        new MutableLiveData<>();
    }
}
