/*
 * Drives the video tab's history page against the test site server. A watch record is set on the
 * server, a user is signed in, the third tab of the video tab strip is clicked, and the page's
 * rows are compared with titles looked up in the server's video list. Row taps are checked through
 * the first activity order published by the app state manager, and the multi-select add is checked
 * through the playlist's tracks. The failure case switches the server's history failure on before
 * the page loads.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.history.viewmodel.HistoryFragment;
import app.player.state.AppStateManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import server.SiteServer;

/** S20: the video tab's history page lists the videos the user watched, newest first; a row opens the player,
 * selected rows go to the playlist; a failed load shows the error view. */
public class HistoryTabTest extends SiteTest {

    /** Opens the video tab's history page (after the ranking and the search); returns the page's view. */
    static View history(Activity main) {
        ((SmartTabLayout) main.findViewById(R.id.tabLayoutVideo)).getTabAt(2).performClick();
        // Lets the tab click and fragment transaction finish before the fragment is looked up.
        idle();
        return fragment(main, HistoryFragment.class).getView();
    }

    @Test
    public void watchedVideosNewestFirstOpenThePlayerAndGoToThePlaylist() {
        SiteServer.User user = server.user(false);
        server.recordWatch(user, "sm1002");
        // Maps each watched id in user.history to its video title in the same order, so the
        // expected list follows the server's history order; get() throws if an id has no video.
        List<String> expected = user.history.stream()
                .map(id -> server.videos().stream().filter(v -> v.id.equals(id)).findFirst().get().title)
                .collect(Collectors.toList());
        // recordWatch puts sm1002 at the head of the history, which is why index 0 is the newest
        // entry the page must show first.
        assertEquals("sm1002", user.history.get(0));
        View page = history(signIn(user));
        waitUntil(() -> VideoSearchTest.titles(page).equals(expected));

        List<View> rows = rows((ViewGroup) page.findViewById(R.id.layout_list));
        String second = user.history.get(1);
        rows.get(1).performClick();
        idle();
        // blockingFirst gives the order published for the row tap; all four fields are compared
        // through equals.
        AppStateManager.ActivityOrder order = AppStateManager.INSTANCE.getOnChangeActivityState().blockingFirst();
        assertEquals(new AppStateManager.ActivityOrder(second, true, false, false), order);

        // The long press starts selection with row 0 and the click on row 2 adds it, so the
        // playlist must gain the first and third titles.
        rows.get(0).performLongClick();
        rows.get(2).performClick();
        idle();
        page.findViewById(R.id.add_to_playlist).performClick();
        waitUntil(() -> VideoRankingTest.tracks().containsAll(List.of(expected.get(0), expected.get(2))));
    }

    @Test
    public void failedLoadShowsTheErrorView() {
        server.failHistory(true);
        View page = history(signIn(server));
        View error = page.findViewById(R.id.layout_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The failed load leaves no title rows behind the error view.
        assertEquals(List.of(), VideoSearchTest.titles(page));
    }
}
