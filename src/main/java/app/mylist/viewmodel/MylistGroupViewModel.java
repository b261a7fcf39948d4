package app.mylist.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.nico.content.Category;
import app.host.ListViewState;
import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Mirrors a Resource-wrapped list of mylist groups into the loading, empty and items LiveData used
 * by ListViewState.
 */
public final class MylistGroupViewModel extends AndroidViewModel implements ListViewState, Observer {
    public LiveData<Resource<List<Mylistgroup>>> mylistGroupsSource;

    /** mylistGroupsSource under the name the user's mylists screen sets it by. */
    public LiveData<Resource<List<Mylistgroup>>> getItemsSource() {
        return mylistGroupsSource;
    }

    public void setItemsSource(LiveData<Resource<List<Mylistgroup>>> source) {
        mylistGroupsSource = source;
    }

    public MylistGroupViewModel(Application app) {
        super(app);
        // Field initializers run before this body, so loading and idle already exist here.
        loading.setValue(false);
        idle.setValue(true);
        new MutableLiveData<Boolean>().setValue(false);
        new MutableLiveData<Category>().setValue(Category.ALL);
        new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    @Override
    public LiveData<Boolean> isFailed() {
        return loading;
    }

    public final MutableLiveData<Boolean> idle = new MutableLiveData<Boolean>();

    @Override
    public LiveData<Boolean> isLoading() {
        return idle;
    }

    public final MutableLiveData<List<LoadableInfo>> items = new MutableLiveData<List<LoadableInfo>>();

    @Override
    public LiveData<List<LoadableInfo>> getLoadableItems() {
        return items;
    }

    @Override
    public void onChanged(Object value) {
        Resource<List<Mylistgroup>> newData = (Resource) value;
        // A null Resource resets to not loading and empty.
        if (newData == null) {
            loading.postValue(false);
            idle.postValue(true);
        } else {
            // Only ordinals 0 and 1 are handled; any other status leaves every flag unchanged.
            switch (newData.status.ordinal()) {
                case 0:
                    loading.postValue(false);
                    idle.postValue(false);
                    ((MutableLiveData) items).postValue(newData.data);
                    // Guarded because mylistGroupsSource starts null, and is nulled after the
                    // first handled status.
                    if (mylistGroupsSource != null) {
                        mylistGroupsSource.removeObserver(this);
                    }
                    mylistGroupsSource = null;
                    break;
                case 1:
                    loading.postValue(true);
                    idle.postValue(false);
                    if (mylistGroupsSource != null) {
                        mylistGroupsSource.removeObserver(this);
                    }
                    mylistGroupsSource = null;
                    break;
            }
        }
    }
}
