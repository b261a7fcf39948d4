package app.list;

import android.content.Context;
import android.content.Intent;

import app.mvvm.view.MoreActionButtonListener;
import app.track.adapter.VideoListRecyclerAdapter;
import app.comment.FragmentOverlayChecker;
import app.player.state.AppStateManager;
import app.nico.content.ItemType;

import com.sellelor.nicotap.nico.VideoInfo;

/**
 * List of videos. Paging is off because VideoListViewModel.canLoadMore() is always false.
 */
public final class VideoListFragment extends BaseSearchResultFragment<VideoInfo> implements VideoListRecyclerAdapter.OnClickItemListener {

  public FragmentOverlayChecker overlayPermissionChecker;
  public MoreActionButtonListener moreActionListener;

  @Override
  public boolean isLiveFragment() {
    return false;
  }
  @Override
  public void onReady() {
  }
  @Override
  public void onChangeMultiSelectMode(boolean refreshing) {
    // Shows the multi-select bar while the list is in multi-select mode.
    getTabHost().onChangeMultiSelectMode(refreshing);
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach creates the presenter first. createListHost() therefore runs before the fields below
    // are set.
    super.onAttach(context);

    // The checker must exist before moreActionListener, which takes it as a constructor argument.
    overlayPermissionChecker  = new FragmentOverlayChecker(getCtx(),
        this);
    moreActionListener = new MoreActionButtonListener(getCtx(),
        overlayPermissionChecker,
        fragmentManager,
        getViewModel());

    adapter = new VideoListRecyclerAdapter(getCtx(),
        this,
        items,
        true,
        null,
        this
        );
  }

  @Override
  public void onClickItem(VideoInfo videoInfo, ItemType contentType) {
    // When getHostActivity() is null the tap is dropped. contentType is never read.
    if (getHostActivity() != null) {
      // Stop is sent before OpenPlayerActivity so the current playback ends before the player
      // opens.
      AppStateManager.instance.sendCommand(new AppStateManager.Stop());
      AppStateManager.instance.sendCommand(new AppStateManager.OpenPlayerActivity(videoInfo.getId(), false));
    }
  }


  @Override
  public void onClickMoreActionButton(VideoInfo videoInfo, String from) {
    moreActionListener.doAction(videoInfo, from);
  }

  // Request code 1: returning from the overlay permission screen
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      // A denied permission leaves the popup unopened, with no retry and no message.
      if (overlayPermissionChecker.hasPermission(getCtx())) {
        moreActionListener.retryOpenPopup();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
