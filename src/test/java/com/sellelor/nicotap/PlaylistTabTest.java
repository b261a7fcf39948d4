package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.AppSettings;
import app.player.state.AppStateBinder;
import app.player.state.AppStateManager;
import com.android.billingclient.api.BillingClient;
import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellelor.nicotap.mvvm.screen.content.playlist.CoroutinePlaylistFragment;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import server.SiteServer;

/** S19: the playlist tab lists the tracks added from a list in the kept order; drag, swipe, multi-select and delete,
 * play all and clear; play all on an empty playlist sends nothing. */
public class PlaylistTabTest extends SiteTest {

    /** The server's videos in the hour ranking's order. */
    private List<SiteServer.Video> hour() {
        return server.videos().stream().sorted(Comparator.comparingInt((SiteServer.Video v) -> -v.periodViews.get("hour")))
                .collect(Collectors.toList());
    }

    /** Adds the first n videos of the ranking to the playlist (multi-select) and opens the playlist tab. */
    private static CoroutinePlaylistFragment addAndOpen(Activity main, int n) {
        waitUntil(() -> VideoRankingTest.titles(main).size() > n);
        List<View> rows = rows(VideoRankingTest.tab(main).findViewById(R.id.layout_list));
        rows.get(0).performLongClick();
        for (int i = 1; i < n; i++) {
            rows.get(i).performClick();
        }
        idle();
        VideoRankingTest.tapIn(VideoRankingTest.tab(main), R.id.add_to_playlist);
        waitUntil(() -> VideoRankingTest.tracks().size() == n);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.playlistButton);
        idle();
        return fragment(main, CoroutinePlaylistFragment.class);
    }

    private static List<View> trackRows(CoroutinePlaylistFragment tab) {
        return rows((ViewGroup) tab.getView().findViewById(R.id.layout_list)).stream()
                .filter(row -> row.findViewById(R.id.title) != null).collect(Collectors.toList());
    }

    private static List<String> titles(CoroutinePlaylistFragment tab) {
        List<String> titles = new ArrayList<>();
        for (View row : trackRows(tab)) {
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static List<String> titles(List<SiteServer.Video> videos, int... indexes) {
        List<String> titles = new ArrayList<>();
        for (int i : indexes) {
            titles.add(videos.get(i).title);
        }
        return titles;
    }

    @Test
    public void keptOrderDragSwipeDeleteSelectedPlayAllAndClear() {
        // Multi-select is for users who paid.
        BillingClient.addOwnedPurchaseForTest(Nicotap.getBilling().billingClient, "inapp", "nicotap_onetime_v1", System.currentTimeMillis());
        List<SiteServer.Video> hour = hour();
        CoroutinePlaylistFragment tab = addAndOpen(signIn(server), 4);
        waitUntil(() -> titles(tab).equals(titles(hour, 0, 1, 2, 3)));

        // Dragging the first row onto the second (what the touch helper reports) keeps the new order.
        tab.adapter.onItemMoved(0, 1);
        List<String> moved = List.of(hour.get(1).id, hour.get(0).id, hour.get(2).id, hour.get(3).id);
        waitUntil(() -> AppSettings.playlistIds.ids.videoIds.get().equals(moved));
        assertEquals(titles(hour, 1, 0, 2, 3), titles(tab));

        // A swipe removes the row and its track.
        tab.adapter.onPositionSelected(0);
        waitUntil(() -> VideoRankingTest.tracks().size() == 3);
        waitUntil(() -> titles(tab).equals(titles(hour, 0, 2, 3)));

        // Long press, select another, delete the selected.
        trackRows(tab).get(0).performLongClick();
        trackRows(tab).get(2).performClick();
        idle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.remove_all).getVisibility());
        tab.getView().findViewById(R.id.remove_all).performClick();
        waitUntil(() -> titles(tab).equals(titles(hour, 2)));
        assertEquals(titles(hour, 2), VideoRankingTest.tracks());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.remove_all).getVisibility());

        // Play all starts the background player on the first track, in playlist mode.
        tab.getView().findViewById(R.id.playButton).performClick();
        idle();
        assertEquals(new AppStateManager.BackgroundServiceOrder(true, false), AppStateManager.INSTANCE.getOnChangeBackgroundState().blockingFirst());
        assertEquals(new AppStateManager.ActivityOrder(hour.get(2).id, false, false, true), AppStateManager.INSTANCE.getOnChangeActivityState().blockingFirst());
        // When a track ends, the player goes on in the playlist.
        assertTrue(AppStateBinder.playlistModeEnabled);

        tab.getView().findViewById(R.id.clear_playlist).performClick();
        waitUntil(() -> titles(tab).isEmpty());
        assertEquals(List.of(), VideoRankingTest.tracks());
        assertEquals(List.of(), AppSettings.playlistIds.ids.videoIds.get());
    }

    @Test
    public void playAllPlaysTheTracksInTurnInTheBackgroundAndStartsOverAfterTheLast() {
        BillingClient.addOwnedPurchaseForTest(Nicotap.getBilling().billingClient, "inapp", "nicotap_onetime_v1", System.currentTimeMillis());
        List<SiteServer.Video> hour = hour();
        CoroutinePlaylistFragment tab = addAndOpen(signIn(server), 2);
        waitUntil(() -> titles(tab).equals(titles(hour, 0, 1)));
        tab.getView().findViewById(R.id.playButton).performClick();
        idle();
        BackgroundPlayTest.startedService();
        // Repeat all, the settings' default: each track's end starts the next one, the last one's the first.
        for (int next : new int[] {1, 0}) {
            Player exo = WatchVideoTest.ready();
            Nicotap.player.seekTo(exo.getDuration() - 500, false);
            WatchVideoTest.runUntil(() -> hour.get(next).id.equals(Nicotap.player.getCurrentVideoId()));
        }
        WatchVideoTest.ready();
    }

    @Test
    public void playAllOnAnEmptyPlaylistSendsNothing() {
        Activity main = signIn(server);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.playlistButton);
        idle();
        CoroutinePlaylistFragment tab = fragment(main, CoroutinePlaylistFragment.class);
        // The playlist outlives the app's screens: clear what earlier runs left.
        tab.getView().findViewById(R.id.clear_playlist).performClick();
        waitUntil(() -> titles(tab).isEmpty());
        TestObserver<AppStateManager.BackgroundServiceOrder> orders = AppStateManager.INSTANCE.getOnChangeBackgroundState().test();
        int before = orders.values().size();
        tab.getView().findViewById(R.id.playButton).performClick();
        idle();
        assertEquals(List.of(), titles(tab));
        assertEquals(before, orders.values().size());
    }
}
