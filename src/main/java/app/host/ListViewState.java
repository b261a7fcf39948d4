package app.host;

import androidx.lifecycle.LiveData;

import com.sellelor.nicotap.nico.entity.LoadableInfo;

import java.util.List;

/**
 * Loading, items and failure are exposed as LiveData for a list screen to observe.
 */
public interface ListViewState {
  LiveData<Boolean> isLoading();

  LiveData<List<LoadableInfo>> getLoadableItems();

  LiveData<Boolean> isFailed();

}
