/*
 * Watches one LiveData of follower items wrapped in Resource and splits it into three streams for
 * ListViewState: failed, loading and the item list. A caller assigns itemsSource and registers
 * this object as an Observer of it. onChanged then maps each Resource by the ordinal of its
 * status. After ordinal 0 or 1 the view model detaches itself and clears the source, so a reload
 * needs a new source assigned and observed again.
 */
package app.follower.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.nico.content.Category;
import app.host.ListViewState;
import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.entity.follower.Item;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Mirrors a Resource-wrapped follower list into the failed, loading and items LiveData used by
 * ListViewState.
 */
public final class FollowerViewModel extends AndroidViewModel implements ListViewState, Observer {
    /**
     * Null once a terminal status has been handled, which keeps the detach below from running
     * twice.
     */
    public LiveData<Resource<List<Item>>> itemsSource;

    public FollowerViewModel(Application app) {
        super(app);
        // Field initializers run before this body, so failed and loading already exist here.
        failed.setValue(false);
        loading.setValue(true);
        new MutableLiveData<Boolean>().setValue(false);
        new MutableLiveData<Category>().setValue(Category.ALL);
        new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> failed = new MutableLiveData<Boolean>();

    @Override
    public LiveData<Boolean> isFailed() {
        return this.failed;
    }

    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    @Override
    public LiveData<Boolean> isLoading() {
        return this.loading;
    }

    public final MutableLiveData<List<LoadableInfo>> items = new MutableLiveData<List<LoadableInfo>>();

    public LiveData<List<LoadableInfo>> getLoadableItems() {
        return items;
    }

    /**
     * Updates go through postValue, so they reach observers on the main thread later. Only the
     * last value posted before dispatch is delivered.
     */
    @Override
    public void onChanged(Object value) {
        Resource<List<Item>> newData = (Resource) value;
        // A null Resource counts as still loading.
        if (newData == null) {
            failed.postValue(false);
            loading.postValue(true);
        } else {
            // Ordinal 0 publishes the data and clears both flags, and ordinal 1 raises failed. Any
            // other ordinal changes no stream and keeps the observer attached.
            switch (newData.status.ordinal()) {
                case 0:
                    failed.postValue(false);
                    loading.postValue(false);
                    ((MutableLiveData) items).postValue(newData.data);
                    if (itemsSource != null) {
                        itemsSource.removeObserver(this);
                    }
                    itemsSource = null;
                    break;
                case 1:
                    failed.postValue(true);
                    loading.postValue(false);
                    if (itemsSource != null) {
                        itemsSource.removeObserver(this);
                    }
                    itemsSource = null;
                    break;
            }
        }
    }
}
