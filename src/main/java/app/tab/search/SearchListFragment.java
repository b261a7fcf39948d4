package app.tab.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.host.BaseTabFragment;
import app.host.ListHost;
import app.host.ListViewState;
import app.nico.content.ItemType;
import app.nico.fetch.SearchFetch;
import app.player.ProgramInfo;
import app.player.state.AppStateManager;
import app.resource.Resource;
import app.track.adapter.LoadMoreViewHolder;
import app.track.adapter.ProgramAdapter;
import app.follow.NoOpAction;
import app.video.data.ErrorPostHandler;
import app.video.data.ListPostHandler;

import com.sellelor.nicotap.R;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Search result list tab. It serves as its own list host and as the LiveData observer for its view
 * model.
 */
public final class SearchListFragment extends BaseTabFragment implements ListHost, ProgramAdapter.ProgramAdapterListener, LoadMoreViewHolder.OnClickLoadMoreListener {

	public SearchListViewModel viewModel;

	public Context context;

	public RecyclerView.Adapter<?> adapter;

	public final List<Object> items = new ArrayList<>();

	/**
	 * The adapter is created in onAttach(Context). Asking for it earlier ends in a throw.
	 */
	@Override public RecyclerView.Adapter<?> getAdapter() {

		RecyclerView.Adapter<?> adapter = this.adapter;

		if (adapter == null) {

			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
		return adapter;
	}

	@Override public ItemType getContentType() {

		return ItemType.LIVE;
	}

	@Override public List<Object> getItems() {

		return items;
	}

	@Override public View getRootView() {
		// A null getView() ends in a throw, so callers never receive a null view.
		View view = getView();

		if (view == null) {

			Intrinsics.throwNpe();
			throw null;
		}
		return view;
	}

	@Override public ListViewState getViewState() {

		SearchListViewModel viewModel = this.viewModel;

		if (viewModel != null)
			return viewModel;
		Intrinsics.throwUninitializedPropertyAccessException("vm");

		throw null;
	}

	/**
	 * Both arguments are required. The player opens only while getHostActivity() is non-null. Playback is
	 * stopped before the player opens for the program's video id.
	 */
	@Override public void onProgramClick(ProgramInfo programInfo, ItemType contentType) {

		if (programInfo == null) {
			Intrinsics.checkParameterIsNotNull(programInfo, "programInfo");

			throw null;
		}
		if (contentType == null) {
			Intrinsics.checkParameterIsNotNull(contentType, "contentType");

			throw null;
		}
		if (getHostActivity() != null) {
			AppStateManager manager = AppStateManager.instance;

			manager.sendCommand(new AppStateManager.Stop());

			manager = AppStateManager.instance;

			manager.sendCommand(new AppStateManager.OpenPlayerActivity(programInfo.videoId, false));
		}
	}

	@Override public void onTabEvent() {}

	@Override public ListHost createListHost() {
		return this;
	}

	@Override public LifecycleOwner getLiveDataObserver() {
		return this;
	}

	/**
	 * The context is cast to FragmentActivity, so attaching to any other kind of context fails with a
	 * ClassCastException. The view model, context and adapter are all set here.
	 */
	@Override public void onAttach(Context context) {

		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");

			throw null;
		} else {
			super.onAttach(context);
			FragmentActivity activity = (FragmentActivity)context;
			SearchListViewModel model = ViewModelProviders.of(activity).get(SearchListViewModel.class);

			Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…ingViewModel::class.java)");
			this.viewModel = model;
			this.context = activity;

			if (activity != null) {
				// Passes the same list that getItems() returns.
				this.adapter = new ProgramAdapter(this, activity, items, true, false, this);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("ctx");

				throw null;
			}
		}
	}
	@Override public void onStarted() {
		super.onStarted();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (inflater == null) {
			Intrinsics.checkParameterIsNotNull(inflater, "inflater");
			throw null;
		} else {
			return inflater.inflate(R.layout.partial_refresh, container, false);
		}
	}

	/**
	 * Resets the flags to not failed and loading, then starts a fresh search fetch.
	 */
	@Override public void showLoading() {

		SearchListViewModel viewModel = this.viewModel;

		if (viewModel != null) {
			viewModel.failed.postValue(false);
			viewModel.loading.postValue(true);

			// Fetch into a fresh LiveData that the view model observes until a result arrives.
			MutableLiveData programs = new MutableLiveData<>();
			// The new LiveData holds a loading Resource before the fetch is subscribed.
			programs.postValue(Resource.loading(null));
			Observable observable = Observable.create(SearchFetch.INSTANCE);
			Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create { emit\u2026\n            })\n        }");
			ErrorPostHandler errorHandler = new ErrorPostHandler(programs);
			ListPostHandler resultHandler = new ListPostHandler(programs);
			SubscribersKt.subscribeBy(observable, errorHandler, NoOpAction.INSTANCE, resultHandler);

			// Stored before observing so the view model can detach from this exact LiveData once a
			// final status arrives. Each call replaces the stored reference.
			if (viewModel.programs != null) {
				viewModel.programs.removeObserver(viewModel);
			}
			viewModel.programs = programs;
			programs.observeForever(viewModel);
			return;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("vm");

			throw null;
		}
	}

	@Override public void onLoadMoreClick() {}

	public SearchListFragment() {}
}
