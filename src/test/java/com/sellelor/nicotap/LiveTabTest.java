/*
 * Exercises the live tab's four pager pages against the test site server. page selects the live
 * bottom tab, moves the pager to an index and returns the view of the fragment of the given type,
 * idling after each step so the fragment exists before the lookup. Tests then wait for titles,
 * start searches through the editor's search action, tap rows to open the player, and set the
 * server's failure switches (failLiveLists, busyAddresses) before loading. The live search order
 * chosen in the order dialog must survive a new launch without changing the video search's order.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.player.state.AppStateManager;
import app.tab.grid.ProgramGridFragment;
import app.tab.program.ProgramListFragment;
import app.tab.search.SearchListFragment;
import app.ui.tab.live.LiveTabFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellelor.nicotap.mvvm.view.PlayerActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** S11: the live tab's four pages (ranking, search, followed users' programs, official programs), a tap opens the player. */
public class LiveTabTest extends SiteTest {

    /** Signs in and opens the live tab's page of the type. */
    static View page(Activity main, int index, Class<? extends Fragment> type) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.liveButton);
        // Idling between selecting the tab and moving the pager lets the live tab's pager be
        // created before it is looked up.
        idle();
        ((ViewPager) main.findViewById(R.id.viewPagerLive)).setCurrentItem(index);
        idle();
        return fragment(main, type).getView();
    }

    @Test
    public void pagesListTheProgramsOnAirAndATapOpensThePlayer() {
        AppStateManager.INSTANCE.sendCommand(new AppStateManager.CloseAll());
        Activity main = signIn(server);
        // Users' programs on air, most viewed first; the ended one is not listed.
        View ranking = page(main, 0, SearchListFragment.class);
        waitUntil(() -> VideoSearchTest.titles(ranking).equals(List.of("Late-night piano requests", "Curry from scratch")));
        View first = rows(ranking.findViewById(R.id.layout_list)).get(0);
        // The top-ranked program's watch count is shown as plain digits.
        assertEquals("1520", ((TextView) first.findViewById(R.id.watchCountText)).getText().toString());
        // Non-digits are stripped so only the minutes number is compared, whatever text surrounds
        // 85 in the label.
        assertEquals("85", ((TextView) first.findViewById(R.id.elapsedMinutesText)).getText().toString().replaceAll("\\D", ""));

        View search = page(main, 1, ProgramGridFragment.class);
        EditText query = search.findViewById(R.id.query);
        query.setText("speedrun");
        // onEditorAction with the search action stands in for pressing search on the keyboard,
        // which starts the query.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> VideoSearchTest.titles(search).equals(List.of("Speedrun relay, day two")));

        // The signed-in user follows the pianist, whose program is on air, and a user whose program has ended.
        View followed = page(main, 2, LiveTabFragment.class);
        waitUntil(() -> VideoSearchTest.titles(followed).equals(List.of("Late-night piano requests")));
        View official = page(main, 3, ProgramListFragment.class);
        waitUntil(() -> VideoSearchTest.titles(official).equals(List.of("Speedrun relay, day two")));

        rows(official.findViewById(R.id.layout_list)).get(0).performClick();
        idle();
        // next() returns the activity started by the tap; its "Id" extra must be the tapped
        // official program's id.
        Activity player = next();
        assertTrue(player instanceof PlayerActivity);
        assertEquals("lv3002", player.getIntent().getStringExtra("Id"));
    }

    @Test
    public void failedListShowsTheErrorViewAndRetryLoadsIt() {
        // failLiveLists is set before the page opens, so the first load fails.
        server.failLiveLists = true;
        Activity main = signIn(server);
        View official = page(main, 3, ProgramListFragment.class);
        View error = official.findViewById(R.id.layout_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        // The switch is cleared before the retry tap, so the reload succeeds and the error view
        // goes away.
        server.failLiveLists = false;
        error.findViewById(R.id.reload_button).performClick();
        waitUntil(() -> VideoSearchTest.titles(official).equals(List.of("Speedrun relay, day two")));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theLiveSearchKeepsItsChosenOrderApartFromTheVideoSearch() {
        View search = page(signIn(server), 1, ProgramGridFragment.class);
        EditText query = search.findViewById(R.id.query);
        query.setText("r");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query "r" matches three programs, enough for a change of order to show.
        waitUntil(() -> VideoSearchTest.titles(search).size() == 3);
        search.findViewById(R.id.videoOrderButton).performClick();
        idle();
        // The first order of the live list: the latest start first.
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.orderList);
        // Position and id are both passed as 0, so the list's item listener sees the first entry.
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        List<String> latestFirst = List.of("Curry from scratch", "Speedrun relay, day two", "Late-night piano requests");
        waitUntil(() -> VideoSearchTest.titles(search).equals(latestFirst));

        // A new start's live search reads the kept order; the video search keeps its own, most viewed first.
        Activity again = Device.launch();
        View videos = VideoSearchTest.search(again, "game");
        // The video search still lists by its own order, so the live order choice has not leaked
        // into it.
        waitUntil(() -> VideoSearchTest.titles(videos).equals(List.of("Speedrun of a classic platformer", "Puzzle game, all endings")));
        View live = page(again, 1, ProgramGridFragment.class);
        EditText liveQuery = live.findViewById(R.id.query);
        liveQuery.setText("r");
        liveQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> VideoSearchTest.titles(live).equals(latestFirst));
    }

    @Test
    public void aBusySearchShowsTheErrorView() {
        // The live search path is marked busy before the page opens, so the query that follows
        // goes to a busy address.
        server.busyAddresses.add("/live/contents/search");
        View search = page(signIn(server), 1, ProgramGridFragment.class);
        EditText query = search.findViewById(R.id.query);
        query.setText("speedrun");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // isShown also needs every ancestor visible, so this waits until the error view is
        // actually on screen.
        waitUntil(() -> search.findViewById(R.id.layout_error).isShown());
        assertEquals(List.of(), VideoSearchTest.titles(search));
    }
}
