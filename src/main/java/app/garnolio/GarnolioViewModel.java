/*
 * Keeps the state of a paged list: it observes a LiveData of resources, appends each successful
 * page to the items it has gathered, and stores that page's minimum id as the cursor for the next
 * request. After a success or a failure it removes itself as observer and clears source, so each
 * new page needs a new source assigned and observed. Status is exposed as items, failed and
 * loading, all written with postValue, so readers may briefly see the earlier values.
 */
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

public final class GarnolioViewModel extends AndroidViewModel implements ListViewState, Observer {
    /**
     * The page request now being watched; it is set to null after each success or failure.
     */
    public LiveData<Resource<GarnolioFull>> source;
    public final MutableLiveData<Boolean> failed;
    public final MutableLiveData<Boolean> loading;

    public final MutableLiveData<List<LoadableInfo>> items;
    /**
     * Empty until a page arrives, then replaced by each page's min id, or by empty when the page
     * has none.
     */
    public String cursor = "";

    @Override
    public LiveData<List<LoadableInfo>> getLoadableItems() {
        return items;
    }

    @Override
    public LiveData<Boolean> isFailed() {
        return failed;
    }

    @Override
    public LiveData<Boolean> isLoading() {
        // Reports loading. It is true until the first resource arrives and again whenever a
        // null resource is received.
        return loading;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;

        // A null resource puts the model back into loading without touching items, cursor or
        // source.
        if (resource == null) {
            failed.postValue(false);
            loading.postValue(true);
            return;
        }

        // Status ordinal 0 appends a page, and ordinal 1 marks failed and detaches. Any other
        // ordinal changes nothing.
        int ordinal = resource.status.ordinal();

        LiveData<Resource<GarnolioFull>> data;
        if (ordinal != 0) {
            if (ordinal == 1) {
                failed.postValue(true);
                loading.postValue(false);
                data = source;
                if (data != null) {
                    data.removeObserver(this);
                }

                source = null;
            }
        } else {
            failed.postValue(false);
            loading.postValue(false);

            // Items start with no value, so the first page is added to an empty list; for example,
            // 20 held items plus a 10-item page posts a list of 30.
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

                // Detaching here means each source adds at most one page; anything it emits later
                // is ignored.
                data = source;
                if (data != null) {
                    data.removeObserver(this);
                }

                source = null;
            } else {
                // A page whose data list is null ends in a NullPointerException, and items, cursor
                // and source are left unchanged.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public GarnolioViewModel(Application app) {
        super(app);

        // Starts with failed false and loading true, so the empty view shows before any
        // data.
        MutableLiveData<Boolean> failed = new MutableLiveData<>();
        failed.setValue(false);
        this.failed = failed;

        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        loading.setValue(true);
        this.loading = loading;

        MutableLiveData<Boolean> tail = new MutableLiveData<>();
        tail.setValue(false);

        MutableLiveData<List<LoadableInfo>> items = new MutableLiveData<>();
        this.items = items;

        new MutableLiveData<>();
    }
}
