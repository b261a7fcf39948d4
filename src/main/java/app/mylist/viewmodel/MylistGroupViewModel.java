package app.mylist.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.nico.content.Category;
import app.host.ListViewState;
import app.resource.Resource;

import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import h.o.AndroidViewModel;
import h.o.MutableLiveData;
import h.o.Observer;

import java.util.List;

/**
 * Mirrors a Resource-wrapped list of mylist groups into the loading, empty and items LiveData used
 * by ListViewState.
 */
public final class MylistGroupViewModel extends AndroidViewModel implements ListViewState, Observer {
    public LiveData<Resource<List<Mylistgroup>>> mylistGroupsSource;

    public MylistGroupViewModel(Application app) {
        super(app);
        // Field initializers run before this body, so loading and idle already exist here.
        loading.b(false);
        idle.b(true);
        new MutableLiveData<Boolean>().b(false);
        new MutableLiveData<Category>().b(Category.ALL);
        new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    @Override
    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> idle = new MutableLiveData<Boolean>();

    @Override
    public LiveData<Boolean> isEmpty() {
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
            loading.a(false);
            idle.a(true);
        } else {
            // Only ordinals 0 and 1 are handled; any other status leaves every flag unchanged.
            switch (newData.status.ordinal()) {
                case 0:
                    loading.a(false);
                    idle.a(false);
                    ((MutableLiveData) items).a(newData.data);
                    // Guarded because mylistGroupsSource starts null, and is nulled after the
                    // first handled status.
                    if (mylistGroupsSource != null) {
                        mylistGroupsSource.b(this);
                    }
                    mylistGroupsSource = null;
                    break;
                case 1:
                    loading.a(true);
                    idle.a(false);
                    if (mylistGroupsSource != null) {
                        mylistGroupsSource.b(this);
                    }
                    mylistGroupsSource = null;
                    break;
            }
        }
    }
}
