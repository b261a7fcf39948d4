package app.mylist.editor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.resource.Resource;
import app.host.ListViewState;
import app.nico.content.Category;
import app.video.data.ErrorSetHandler;
import app.video.data.ListAssignHandler;
import app.video.data.VoidUnitSupplier;
import app.video.data.ResourceStatus;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import h.o.r_2;
import h.o.s_2;

import java.util.List;

import l.a.f;

public final class MyListGroupViewModel extends h.o.a implements ListViewState, s_2 {

  public LiveData<Resource<List<Mylistgroup>>> mylistGroups;

  public final ResourceStatus repository;

  public final r_2<Boolean> emptyLiveData;

  public final r_2<Boolean> loadingLiveData;

  public final r_2<o.s_2> errorLiveData;

  public final r_2<Boolean> refreshingLiveData;

  public final r_2<List<LoadableInfo>> itemsLiveData;

  @Override
  public LiveData<Boolean> isEmpty() {
    return (LiveData)refreshingLiveData;
  }

  @Override
  public void a(Object object) {

    final Resource resource = (Resource)object;
    // A null resource counts as still loading: loading false, refreshing true, and items
    // unchanged.
    if (resource == null) {
      loadingLiveData.a(false);
      refreshingLiveData.a(true);
    } else {
      // Status ordinal 0 delivers the loaded groups, 1 reports a failure; other states are ignored
      switch (resource.status.ordinal()) {
        case 0:
          loadingLiveData.a(false);
          refreshingLiveData.a(false);
          itemsLiveData.a((List)resource.data);
          // After success or failure the source goes to b(this) and the field is cleared. Only a
          // new loadMyListGroups call fetches again.
          LiveData<Resource<List<Mylistgroup>>> liveData = mylistGroups;
          if (liveData != null) {
            liveData.b(this);
          }
          mylistGroups = null;
          break;
        case 1:
          loadingLiveData.a(true);
          refreshingLiveData.a(false);
          liveData = mylistGroups;
          if (liveData != null) {
            liveData.b(this);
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
    return (LiveData)itemsLiveData;
  }

  public final void hideEmpty() {
    emptyLiveData.a(false);
  }

  @Override
  public LiveData<Boolean> isLoading() {
    return (LiveData)loadingLiveData;
  }

  public final void loadMyListGroups() {
    loadingLiveData.a(false);
    refreshingLiveData.a(true);
    // Each call builds a new source seeded with Resource.loading(null), and mylistGroups keeps
    // only the newest one.
    final r_2 liveData = new r_2<>();
    liveData.a(Resource.loading(null));
    final Nicotap nicotap = Nicotap.instance;
    final f request = Nicotap.getApi().mylistApi.getGroups();
    final ListAssignHandler listHandler = new ListAssignHandler(liveData);
    final ErrorSetHandler errorHandler = new ErrorSetHandler(liveData);
    final VoidUnitSupplier voidUnitSupplier = VoidUnitSupplier.INSTANCE;
    // The list handler and error handler both write into the same new source that a() receives.
    l.a.v.b_2.a(request, listHandler, voidUnitSupplier, errorHandler);
    mylistGroups = liveData;
    liveData.a((s_2)this);
  }

  /**
   * Initial state is loading false, refreshing true and empty false. Items and error start without
   * a value.
   */
  public MyListGroupViewModel(Application app) {
    super(app);
    repository = ResourceStatus.INSTANCE;
    final r_2<Boolean> liveData = new r_2<>();
    liveData.b(false);
    loadingLiveData = liveData;
    final r_2<Boolean> liveData2 = new r_2<>();
    liveData2.b(true);
    refreshingLiveData = liveData2;
    final r_2<Boolean> liveData3 = new r_2<>();
    liveData3.b(false);
    emptyLiveData = liveData3;
    final r_2<Category> liveData4 = new r_2<>();
    liveData4.b(Category.ALL);
    itemsLiveData = new r_2<>();
    errorLiveData = new r_2<>();
  }
}
