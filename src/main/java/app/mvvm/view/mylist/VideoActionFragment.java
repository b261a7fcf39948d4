package app.mvvm.view.mylist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import b.d.b.d.g.a.ug;

import app.player.viewmodel.IntroductionViewModel;
import app.player.event.PlayerEvents;
import app.player.event.PopupEvent;
import app.comment.FragmentOverlayChecker;
import app.comment.OverlayPermissionChecker;

import com.sellelor.nicotap.R;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public final class VideoActionFragment extends Fragment {
    public IntroductionViewModel viewModel;
    public Context ctx;
    public boolean isReadyListeners;
    public OverlayPermissionChecker overlayPermissionChecker;
    public HashMap cachedViews;

    /**
     * Static entry point used by PopupButtonClickListener's permission callback.
     */
    public static final void onOverlayPermissionGranted(VideoActionFragment fragment) {
        fragment.openPopup();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cachedViews != null) {
            // Cached views belong to the old root, so they are dropped here to keep them from
            // being returned later.
            cachedViews.clear();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each call registers a fresh observer with a new listener set.
        IntroductionObserver observer = new IntroductionObserver(this);
        ug.a(ug.a(viewModel.introduction), this, observer);
    }

    public final void openPopup() {
        // 2 leaves the second constructor argument at its default
        PlayerEvents.post(new PopupEvent(true, null, false, 2));
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Looks up a view by id and memoizes the result per id.
     */
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            // With no root yet, returns null and caches nothing, so a later call retries.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing id stores null, which the next get treats as a miss, so the lookup runs
            // again.
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action_video, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the overlay permission round trip. Permission is rechecked directly,
        // and resultCode is not used.
        if (requestCode == 1) {
            OverlayPermissionChecker overlayPermissionChecker = this.overlayPermissionChecker;
            if (overlayPermissionChecker.hasPermission(ctx)) {
                openPopup();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity, ctx, viewModel and overlayPermissionChecker all stay null.
        if (activity != null) {
            ctx = activity;
            ViewModel model = ViewModelProviders
                    .of(activity)
                    .get(IntroductionViewModel.class);
            viewModel = (IntroductionViewModel) model;
            overlayPermissionChecker = new FragmentOverlayChecker(ctx, this);
        }
    }
}
