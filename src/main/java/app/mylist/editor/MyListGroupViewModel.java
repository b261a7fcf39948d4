package app.mylist.editor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.resource.Resource;
import app.host.ListViewState;
import app.video.data.ErrorPostHandler;
import app.video.data.ListPostHandler;
import app.follow.NoOpAction;
import app.video.data.ResourceStatus;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;

import kotlin.Unit;

public final class MyListGroupViewModel extends AndroidViewModel implements ListViewState, Observer {

  public LiveData<Resource<List<Mylistgroup>>> mylistGroups;

  public final ResourceStatus repository;

  public final MutableLiveData<Boolean> editorOpenLiveData;

  public final MutableLiveData<Boolean> failedLiveData;

  public final MutableLiveData<Unit> groupAddedLiveData;

  public final MutableLiveData<Boolean> loadingLiveData;

  public final MutableLiveData<List<LoadableInfo>> itemsLiveData;

  @Override
  public LiveData<Boolean> isLoading() {
    return loadingLiveData;
  }

  @Override
  public void onChanged(Object object) {

    final Resource resource = (Resource)object;
    // A null resource counts as still loading: failed false, loading true, and items
    // unchanged.
    if (resource == null) {
      failedLiveData.postValue(false);
      loadingLiveData.postValue(true);
    } else {
      // Status ordinal 0 delivers the loaded groups, 1 reports a failure; other states are ignored
      switch (resource.status.ordinal()) {
        case 0:
          failedLiveData.postValue(false);
          loadingLiveData.postValue(false);
          itemsLiveData.postValue((List)resource.data);
          // After success or failure the source drops this observer and the field is cleared. Only a
          // new loadMyListGroups call fetches again.
          LiveData<Resource<List<Mylistgroup>>> liveData = mylistGroups;
          if (liveData != null) {
            liveData.removeObserver(this);
          }
          mylistGroups = null;
          break;
        case 1:
          failedLiveData.postValue(true);
          loadingLiveData.postValue(false);
          liveData = mylistGroups;
          if (liveData != null) {
            liveData.removeObserver(this);
          }
          mylistGroups = null;
          break;
        default:
          break;
      }
    }
  }

  @Override
  public LiveData<List<LoadableInfo>> getLoadableItems() {
    return itemsLiveData;
  }

  public final void hideEditor() {
    editorOpenLiveData.postValue(false);
  }

  @Override
  public LiveData<Boolean> isFailed() {
    return failedLiveData;
  }

  /**
   * The name the mylist tab reloads by.
   */
  public final void reload() {
    loadMyListGroups();
  }

  public final void loadMyListGroups() {
    failedLiveData.postValue(false);
    loadingLiveData.postValue(true);
    // Each call builds a new source seeded with Resource.loading(null), and mylistGroups keeps
    // only the newest one.
    final MutableLiveData liveData = new MutableLiveData<>();
    liveData.postValue(Resource.loading(null));
    final Observable request = Nicotap.getNiconico().mylistApi.getGroups();
    final ListPostHandler listHandler = new ListPostHandler(liveData);
    final ErrorPostHandler errorHandler = new ErrorPostHandler(liveData);
    final NoOpAction onComplete = NoOpAction.INSTANCE;
    // The list handler and error handler both write into the same new source that mylistGroups holds.
    SubscribersKt.subscribeBy(request, errorHandler, onComplete, listHandler);
    mylistGroups = liveData;
    liveData.observeForever(this);
  }

  /**
   * Initial state is failed false, loading true and empty false. Items and error start without
   * a value.
   */
  public MyListGroupViewModel(Application app) {
    super(app);
    repository = ResourceStatus.INSTANCE;
    final MutableLiveData<Boolean> failedData = new MutableLiveData<>();
    failedData.setValue(false);
    failedLiveData = failedData;
    final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    loadingData.setValue(true);
    loadingLiveData = loadingData;
    final MutableLiveData<Boolean> editorOpenData = new MutableLiveData<>();
    editorOpenData.setValue(false);
    editorOpenLiveData = editorOpenData;
    itemsLiveData = new MutableLiveData<>();
    groupAddedLiveData = new MutableLiveData<>();
  }
}
