/*
 * Search-result view model for VideoInfo items that never offers more pages, because canLoadMore
 * always returns false. It passes ResourceStatus.INSTANCE to its parent.
 */
package app.list;

import android.app.Application;

import app.video.data.ResourceStatus;

import com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel;
import com.sellelor.nicotap.nico.VideoInfo;

public final class VideoListViewModel extends SearchResultViewModel<VideoInfo> {

  @Override
  public boolean canLoadMore() {
    return false;
  }

  public VideoListViewModel(Application application) {
    super(application, ResourceStatus.INSTANCE);
  }
}
