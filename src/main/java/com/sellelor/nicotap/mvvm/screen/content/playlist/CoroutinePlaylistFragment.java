package com.sellelor.nicotap.mvvm.screen.content.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import app.mvvm.view.MainActivityChild;
import app.nico.content.ItemTouchCallback;
import app.player.TrackInfo;
import app.player.state.AppStateManager;
import app.playlist.coroutine.PlaylistTabViewModel;
import app.track.adapter.FooterViewHolderFactory;
import app.track.adapter.OnViewHolderActionListener;
import app.track.adapter.TrackListRecyclerAdapter;
import app.util.Extensions;

import com.sellelor.nicotap.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Playlist tab of the main screen: the tracks kept in the database in their saved order, which can
 * be dragged into a new order or swiped away or selected (long press) and removed, a button that plays them all, one that clears them,
 * and a bar showing what plays in playlist mode.
 */
public final class CoroutinePlaylistFragment extends Fragment
        implements MainActivityChild, TrackListRecyclerAdapter.OnClickItemListener, OnViewHolderActionListener {
    public PlaylistTabViewModel viewModel;
    public TrackListRecyclerAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /** The tracks in playlist order, then the footer row. */
    public final List<Object> items = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = ViewModelProviders.of(this).get(PlaylistTabViewModel.class);
        adapter = new TrackListRecyclerAdapter(context, this, viewModel.playlistRepository, this, items);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(ResourceIds.layout_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(list);

        viewModel.items().observe(getViewLifecycleOwner(), tracks -> {
            items.clear();
            items.addAll(tracks);
            items.add(new FooterViewHolderFactory());
            adapter.notifyDataSetChanged();
        });

        // Plays the whole playlist in the background, from its first track.
        view.findViewById(ResourceIds.playButton).setOnClickListener(v -> {
            if (!items.isEmpty() && items.get(0) instanceof TrackInfo) {
                String firstId = ((TrackInfo) items.get(0)).videoId;
                AppStateManager.INSTANCE.sendCommand(new AppStateManager.StartBackground(false, firstId, true));
            }
        });
        view.findViewById(ResourceIds.clear_playlist).setOnClickListener(v -> viewModel.clear());
        // In multi-select mode: removes the selected tracks.
        view.findViewById(ResourceIds.remove_all).setOnClickListener(v -> {
            viewModel.deleteAll(adapter.selectedTracks());
            adapter.deselectAll();
        });

        // The bar with the playing track shows only while the player runs in playlist mode.
        final View footer = view.findViewById(ResourceIds.playlist_footer);
        viewModel.isPlaylistMode.observe(getViewLifecycleOwner(), isPlaylistMode -> Extensions.setVisible(footer, isPlaylistMode));
        viewModel.title.observe(getViewLifecycleOwner(), title -> ((TextView) view.findViewById(ResourceIds.videoTitle)).setText(title));
        viewModel.supplier.observe(getViewLifecycleOwner(), supplier -> ((TextView) view.findViewById(ResourceIds.owner)).setText(supplier));
        viewModel.thumbnailUrl.observe(getViewLifecycleOwner(), url -> {
            if (url != null) {
                Picasso.get().load(url).into((ImageView) view.findViewById(ResourceIds.playerPlaylistThumbnaill));
            }
        });
    }

    /** Opens the player on the track, in playlist mode. */
    @Override
    public void onItemClick(TrackInfo track) {
        AppStateManager.INSTANCE.sendCommand(new AppStateManager.Stop());
        AppStateManager.INSTANCE.sendCommand(new AppStateManager.OpenPlayerActivity(track.videoId, Boolean.TRUE));
    }

    /** The rows show their own selection marks; the button that removes the selected ones shows meanwhile. */
    @Override
    public void onSelectModeChange(boolean isMultipleSelectMode) {
        Extensions.setVisible(getView().findViewById(ResourceIds.remove_all), isMultipleSelectMode);
    }

    /** A row's drag handle was touched: the row follows the finger until it is dropped. */
    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /** Selecting the playlist tab again scrolls the list back to the top. */
    @Override
    public void onClickButtonDouble() {
        View view = getView();
        if (view != null) {
            ((RecyclerView) view.findViewById(ResourceIds.layout_list)).scrollToPosition(0);
        }
    }
}
