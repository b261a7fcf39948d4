/*
 * Shows live programs as a tab list in the same way as the history tab. onAttach takes the
 * activity-scoped LiveTabViewModel and builds a ProgramAdapter over items. showLoading starts a
 * fresh Rx load of programs, and the view model observes its result LiveData. A refresh also goes
 * through showLoading, and tapping a program sends stop and open-player commands to
 * AppStateManager.
 */
package app.ui.tab.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.host.BaseTabFragment;
import app.host.ListHost;
import app.host.ListViewState;
import app.nico.content.ItemType;
import app.player.ProgramInfo;
import app.player.live.ProgramsOnSubscribe;
import app.player.state.AppStateManager;
import app.resource.Resource;
import app.track.adapter.LoadMoreViewHolder;
import app.track.adapter.ProgramAdapter;
import app.follow.NoOpAction;
import app.video.data.ListPostHandler;
import app.video.data.ErrorPostHandler;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.R;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

public final class LiveTabFragment extends BaseTabFragment implements ListHost, ProgramAdapter.ProgramAdapterListener, LoadMoreViewHolder.OnClickLoadMoreListener {
    public final List<Object> items = new ArrayList<>();
    public LiveTabViewModel viewModel;
    public RecyclerView.Adapter<?> adapter;

    public Context context;

    @Override
    public View getRootView() {
        View view = getView();
        if (view != null) {
            return view;
        } else {
            // Throws NullPointerException when no view exists instead of returning null.
            throw null;
        }
    }

    @Override
    public void onRefresh() {
        this.showLoading();
    }

    @Override
    public ListViewState getViewState() {
        return this.viewModel;
    }

    @Override
    public void onLoadMoreClick() {

    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public RecyclerView.Adapter<?> getAdapter() {
        return this.adapter;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The cast throws ClassCastException if the context is not a FragmentActivity. The view
        // model is scoped to the activity and outlives this fragment.
        FragmentActivity activity = (FragmentActivity) ctx;
        this.viewModel = ViewModelProviders.of(activity).get(LiveTabViewModel.class);
        activity.getSupportFragmentManager();
        this.context = ctx;
        this.adapter = new ProgramAdapter(this, ctx, this.items, false, false, this);
    }

    @Override
    public void showLoading() {
        LiveTabViewModel vm = this.viewModel;
        vm.isFailed.setValue(false);
        vm.isLoading.setValue(true);

        // fails with a NullPointerException when the repository is missing
        if (vm.repository == null) {
            throw null;
        }
        // It is seeded with a loading resource, so observeForever below passes at least that value
        // to the view model at once. Errors go through ErrorPostHandler and each list through
        // ListPostHandler into this same LiveData.
        MutableLiveData<Resource<List<ProgramInfo>>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(null));
        // A null live repository in Nicotap throws NullPointerException before the observable is
        // created.
        if (Nicotap.getNiconico().live.repository == null) {
            throw null;
        }
        Observable observable = Observable.create(ProgramsOnSubscribe.INSTANCE);

        SubscribersKt.subscribeBy(observable, new ErrorPostHandler(result), NoOpAction.INSTANCE, new ListPostHandler(result));

        // Detaches the view model from an earlier request that is still running, so only the
        // newest result can change its state. Without this step, a slow older load could overwrite
        // the new one.
        if (vm.programs != null) {
            vm.programs.removeObserver(vm);
        }
        vm.programs = result;
        result.observeForever(vm);

    }

    @Override
    public void onProgramClick(ProgramInfo programInfo, ItemType contentType) {
        // Skipped when detached. Stop is sent before OpenPlayerActivity, which gets the program's
        // video id.
        if (this.getActivity() != null) {
            AppStateManager.INSTANCE.sendCommand(new AppStateManager.Stop());
            AppStateManager.INSTANCE.sendCommand((new AppStateManager.OpenPlayerActivity(programInfo.videoId, false)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.partial_refresh, container, false);
    }

    @Override
    public LifecycleOwner getLiveDataObserver() {
        return this;
    }

    @Override
    public ListHost createListHost() {
        return this;
    }

    @Override
    public ItemType getContentType() {
        return ItemType.LIVE;
    }
}
