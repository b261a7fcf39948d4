/*
 * Shows history videos as a tab list. onAttach takes the activity-scoped HistoryViewModel, builds
 * a VideoListRecyclerAdapter over the items list and gives the overlay checker to the more-action
 * listener. showLoading starts an Rx load and sends its results into a LiveData that the view
 * model observes, while the base tab reads state, items and adapter through the ListHost methods.
 * Item taps send playback commands to AppStateManager, and a return from the permission screen
 * retries the pending popup. onAttach must run before the other methods, because the fields it
 * sets stay null until then.
 */
package app.history.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.FragmentOverlayChecker;
import app.host.BaseTabFragment;
import app.host.ListHost;
import app.host.ListViewState;
import app.mvvm.view.CategoryListener;
import app.mvvm.view.MoreActionButtonListener;
import app.nico.content.Category;
import app.nico.content.ItemType;
import app.player.state.AppStateManager;
import app.player.video.HistoryOnSubscribe;
import app.resource.Resource;
import app.track.adapter.LoadMoreViewHolder;
import app.track.adapter.VideoListRecyclerAdapter;
import app.video.data.ListPostHandler;
import app.video.data.ErrorToastHandler;
import app.follow.NoOpAction;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.R;
import com.sellelor.nicotap.nico.VideoInfo;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

public final class HistoryFragment extends BaseTabFragment implements ListHost, CategoryListener, VideoListRecyclerAdapter.OnClickItemListener, LoadMoreViewHolder.OnClickLoadMoreListener {
    public HistoryViewModel viewModel;
    /**
     * The same list object goes to the adapter in onAttach and is returned from getItems.
     */
    public final List<Object> items = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    public MoreActionButtonListener moreActionListener;
    public FragmentOverlayChecker overlayPermissionChecker;

    public Context context;
    public FragmentManager fragmentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity. The view model
        // comes from the activity's store, so it outlives this fragment and is shared with
        // anything else in that activity that asks for HistoryViewModel.
        FragmentActivity activity = (FragmentActivity) context;
        this.viewModel = ViewModelProviders.of(activity).get(HistoryViewModel.class);
        this.fragmentManager = activity.getSupportFragmentManager();
        this.context = context;
        this.adapter = new VideoListRecyclerAdapter(activity, this, this.items, true, null, this);
        // The checker must exist before the listener on the next line, which takes it as a
        // constructor argument.
        this.overlayPermissionChecker = new FragmentOverlayChecker(context, this);
        this.moreActionListener = new MoreActionButtonListener(context, overlayPermissionChecker, fragmentManager, this.viewModel);
    }

    @Override
    public void showLoading() {
        // The flags are reset first, so observers of isFailed and isLoading show the loading state
        // before the request starts.
        HistoryViewModel vm = this.viewModel;
        vm.isFailed.setValue(false);
        vm.isLoading.setValue(true);

        // fails with a NullPointerException when the repository is missing
        if (vm.dispatcher == null) {
            throw null;
        }
        MutableLiveData result = new MutableLiveData();
        result.setValue(Resource.loading(null));
        // Same NullPointerException guard, here for the video user store, checked before the
        // observable is built.
        if (Nicotap.getNiconico().video.userStore == null) {
            throw null;
        }
        Observable observable = Observable.create(HistoryOnSubscribe.INSTANCE);

        // Both handlers write into result. A result emitted before observeForever is still
        // delivered, because LiveData passes its latest value to a newly added observer.
        SubscribersKt.subscribeBy(observable, new ErrorToastHandler(result), NoOpAction.INSTANCE, new ListPostHandler(result));
        // It is set on the view model before observing starts, so the field already holds this
        // request when the seeded loading value reaches the view model.
        vm.currentResult = result;
        result.observeForever(vm);

    }

    @Override
    public View getRootView() {
        View view = getView();
        // getView is null before onCreateView and after the view is destroyed, and then this
        // throws NullPointerException instead of returning null.
        if (view != null) {
            return view;
        } else {
            throw null;
        }
    }

    @Override
    public ListViewState getViewState() {
        return this.viewModel;
    }

    @Override
    public ItemType getContentType() {
        return ItemType.VIDEO;
    }

    /**
     * Tapping the load-more row does nothing on this tab.
     */
    @Override
    public void onLoadMoreClick() {
    }

    @Override
    public List<Object> getItems() {
        return this.items;
    }

    @Override
    public RecyclerView.Adapter<?> getAdapter() {
        return this.adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // back from the overlay permission screen
        if (requestCode == 1) {
            if (this.overlayPermissionChecker.hasPermission(this.context)) {
                this.moreActionListener.retryOpenPopup();
            }
        }
    }

    @Override
    public void onClickItem(VideoInfo videoInfo, ItemType contentType) {
        // Nothing is sent once the fragment is detached. Stop goes out before OpenPlayerActivity,
        // so the manager receives them in that order, with the video's id.
        if (this.getActivity() != null) {
            AppStateManager.INSTANCE.sendCommand((new AppStateManager.Stop()));
            AppStateManager.INSTANCE.sendCommand((new AppStateManager.OpenPlayerActivity(videoInfo.getId(), false)));
        }
    }

    @Override
    public void onClickMoreActionButton(VideoInfo videoInfo, String myListGroupId) {
        this.moreActionListener.doAction(videoInfo, myListGroupId);
    }

    @Override
    public void onChangeMultiSelectMode(boolean isActive) {
        // Forwards the mode change to the hosting tab from getTabHost.
        this.getTabHost().onChangeMultiSelectMode(isActive);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.partial_refresh, container, false);
    }

    @Override
    public void onCategorySelected(Category genre) {
        // Nothing is reloaded here; only the view model's category value changes.
        this.viewModel.category.setValue(genre);
    }

    @Override
    public LifecycleOwner getLiveDataObserver() {
        // The fragment is the lifecycle owner, so LiveData observers registered with it are
        // removed when it is destroyed.
        return this;
    }

    @Override
    public ListHost createListHost() {
        // The fragment serves as its own ListHost.
        return this;
    }
}
