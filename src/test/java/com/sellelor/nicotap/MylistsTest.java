/*
 * Covers the user's own mylists against the test site server. mylistTab opens the bottom mylist
 * tab, open taps a group row and returns the mylist screen that tap started, confirm presses the
 * positive button of the latest alert dialog, and fewestViewsFirst builds expected title orders
 * from the server's view counts. Tests compare screen titles with the server user's mylists and
 * default list. Server failure modes (failMylistWrites, busyAddresses, a cleared cookie jar,
 * emptied mylists) check the error and empty views. The helpers idle or wait so asynchronous loads
 * finish before views are looked up.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.toast;
import static com.sellelor.nicotap.Device.toasts;
import static com.sellelor.nicotap.Device.waitUntil;
import static com.sellelor.nicotap.VideoSearchTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import app.mvvm.view.tab.MyListGroupTab.MyListGroupTabFragment;
import app.mylist.tab.MyListTabFragment;
import app.player.state.AppStateManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import server.SiteServer;

/** S26-S28: the own mylists: the tab's groups, making and deleting one, a mylist's videos (order kept, play all,
 * remove, the default list), adding a video from the sheet; failed writes and a signed-out user. */
public class MylistsTest extends SiteTest {
    /**
     * Title of the default list, the first group row in these tests, compared verbatim with the
     * screen.
     */
    private static final String DEFAULT_LIST = "とりあえずマイリスト";

    /**
     * Selects the mylist item in the bottom navigation and returns the group tab fragment's view
     * after idling.
     */
    private static View mylistTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.mylistButton);
        idle();
        return fragment(main, MyListGroupTabFragment.class).getView();
    }

    /** Taps the tab's row of the mylist and opens the mylist's screen; returns its view. */
    private static View open(View tab, int row) {
        rows(tab.findViewById(R.id.layout_list)).get(row).performClick();
        // Device.next() is the activity started by the row click; the mylist fragment is looked up
        // inside it.
        return fragment(Device.next(), MyListTabFragment.class).getView();
    }

    private static void confirm() {
        // Idles first so the dialog opened by the previous click exists, then again so the
        // button's action runs.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The titles of the videos, ordered by their views, fewest first. */
    private List<String> fewestViewsFirst(Stream<String> ids) {
        // Each id is looked up in the server's video list, where get() throws if it is absent; the
        // videos are sorted ascending by views and mapped to titles. Example: views 300 and 120
        // put the 120-view video's title first.
        return ids.map(id -> server.videos().stream().filter(v -> v.id.equals(id)).findFirst().get())
                .sorted(Comparator.comparingInt((SiteServer.Video v) -> v.views)).map(v -> v.title).collect(Collectors.toList());
    }

    @Test
    public void tabListsTheGroupsMakesAPublicOneAndDeletesIt() {
        SiteServer.User user = server.user(false);
        View tab = mylistTab(signIn(server));
        // The server user starts with two rows: the default list and "Piano and drums".
        waitUntil(() -> titles(tab).equals(List.of(DEFAULT_LIST, "Piano and drums")));

        tab.findViewById(R.id.open_editor_button).performClick();
        idle();
        ((EditText) tab.findViewById(R.id.mylist_title)).setText("Night drives");
        ((SwitchCompat) tab.findViewById(R.id.is_pubic)).setChecked(true);
        // The new group comes after the existing ones; it is user.mylists index 1 because the
        // default list is held apart in user.deflist.
        tab.findViewById(R.id.add_mylist_button).performClick();
        waitUntil(() -> titles(tab).equals(List.of(DEFAULT_LIST, "Piano and drums", "Night drives")));
        assertTrue(user.mylists.get(1).isPublic);
        assertTrue(tab.findViewById(R.id.list_wrapper).isShown());

        View mylist = open(tab, 2);
        mylist.findViewById(R.id.delete_mylist_button).performClick();
        confirm();
        // Deleting closes the mylist screen, which shows as its activity finishing; the server
        // then holds one group again.
        waitUntil(() -> mylist.getContext() instanceof Activity && ((Activity) mylist.getContext()).isFinishing());
        assertEquals(1, user.mylists.size());
        waitUntil(() -> titles(tab).equals(List.of(DEFAULT_LIST, "Piano and drums")));
    }

    @Test
    public void mylistListsItsVideosKeepsTheOrderPlaysAllAndRemovesAndSoDoesTheDefaultList() {
        SiteServer.User user = server.user(false);
        View tab = mylistTab(signIn(server));
        // Two rows mean both groups loaded; row 1 is "Piano and drums".
        waitUntil(() -> titles(tab).size() == 2);
        View mylist = open(tab, 1);
        // The header title, and the title of sm1001, which the list shows first before any sort.
        List<String> added = List.of("Piano and drums", server.videos().stream().filter(v -> v.id.equals("sm1001")).findFirst().get().title);
        waitUntil(() -> ((TextView) mylist.findViewById(R.id.title)).getText().toString().equals("Piano and drums")
                && titles(mylist).size() == 2 && titles(mylist).get(0).equals(added.get(1)));

        mylist.findViewById(R.id.sort_button).performClick();
        idle();
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.orderList);
        // Picks the fourth order entry, which the next check expects to sort by views, fewest
        // first.
        orders.performItemClick(orders.getChildAt(3), 3, 3);
        List<String> fewest = fewestViewsFirst(Stream.of("sm1001", "sm1004"));
        waitUntil(() -> titles(mylist).equals(fewest));
        // Another mylist screen reads the kept order.
        View again = open(tab, 1);
        waitUntil(() -> titles(again).equals(fewest));

        again.findViewById(R.id.play_all_button).performClick();
        confirm();
        // Play all, once confirmed, makes the playlist's tracks the list in the chosen order.
        waitUntil(() -> VideoRankingTest.tracks().equals(fewest));
        // Finds the group's id whose title is first in the sorted list, so the expected
        // ActivityOrder names the video that plays first.
        String first = user.mylists.get(0).items.stream().map(e -> e.videoId).filter(id -> fewestViewsFirst(Stream.of(id)).equals(
                fewest.subList(0, 1))).findFirst().get();
        waitUntil(() -> new AppStateManager.ActivityOrder(first, false, false, true)
                .equals(AppStateManager.INSTANCE.getOnChangeActivityState().blockingFirst()));

        rows(again.findViewById(R.id.layout_list)).get(0).findViewById(R.id.moreActionButton).performClick();
        idle();
        // The row's more button opens the action menu; choosing entry 2 removes the video, leaving
        // one item on the server.
        assertEquals(5, VideoActionsTest.choose(2));
        waitUntil(() -> user.mylists.get(0).items.size() == 1);
        // The item left is not the one that played first, so the removed row was the top of the
        // sorted list.
        assertFalse(first.equals(user.mylists.get(0).items.get(0).videoId));

        View defaultList = open(tab, 0);
        waitUntil(() -> ((TextView) defaultList.findViewById(R.id.title)).getText().toString().equals(DEFAULT_LIST)
                && titles(defaultList).equals(fewestViewsFirst(user.deflist.stream())));
        // The default list has no delete button.
        assertFalse(defaultList.findViewById(R.id.delete_mylist_button).isShown());
    }

    @Test
    public void sheetAddsTheVideoToTheTappedListAndCloses() {
        SiteServer.User user = server.user(false);
        Activity main = VideoActionsTest.ranking(server);
        // The third of the hour's ranking is in neither list.
        VideoActionsTest.choose(main, 2, 1);
        // The sheet lists two targets: row 0 is the default list and row 1 the group, as the
        // server list that grows after each tap shows.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mylists) != null && VideoActionsTest.sheet().size() == 2);
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.mylists)).get(1).performClick();
        // Tapping the group adds the video as its third item, and the sheet closes on success.
        waitUntil(() -> user.mylists.get(0).items.size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登録しました", toast());

        VideoActionsTest.choose(main, 2, 1);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mylists) != null && VideoActionsTest.sheet().size() == 2);
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.mylists)).get(0).performClick();
        waitUntil(() -> user.deflist.size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        // Tapping the default list adds the same video there, so the third entries of both lists
        // match.
        assertEquals(user.mylists.get(0).items.get(2).videoId, user.deflist.get(2));
    }

    @Test
    public void failedWritesLeaveTheListsAsTheyWere() {
        SiteServer.User user = server.user(false);
        Activity main = VideoActionsTest.ranking(server);
        // Set after the ranking has loaded, so only the writes that follow fail.
        server.failMylistWrites(true);
        VideoActionsTest.choose(main, 0, 1);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mylists) != null && VideoActionsTest.sheet().size() == 2);
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.mylists)).get(1).performClick();
        waitUntil(() -> toasts().contains("登録に失敗しました"));
        // On failure the sheet stays open and the group still has its two items.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, user.mylists.get(0).items.size());

        View tab = mylistTab(main);
        waitUntil(() -> titles(tab).size() == 2);
        tab.findViewById(R.id.open_editor_button).performClick();
        idle();
        ((EditText) tab.findViewById(R.id.mylist_title)).setText("Night drives");
        tab.findViewById(R.id.add_mylist_button).performClick();
        // Making a group fails too: the error view shows and the server keeps one group.
        waitUntil(() -> tab.findViewById(R.id.layout_error).isShown());
        assertEquals(1, user.mylists.size());

        View mylist = open(tab, 1);
        waitUntil(() -> titles(mylist).size() == 2);
        mylist.findViewById(R.id.delete_mylist_button).performClick();
        confirm();
        waitUntil(() -> mylist.findViewById(R.id.layout_error).isShown());
        // A failed delete keeps the screen open instead of finishing it.
        assertFalse(((Activity) mylist.getContext()).isFinishing());
        assertEquals(1, user.mylists.size());
    }

    @Test
    public void aMylistDeletedOnTheSiteMeanwhileOpensEmptyWithoutACrash() {
        // A thread-safe list, since the handler may run on any thread.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Replacing the default handler collects exceptions thrown on other threads; the finally
        // block puts the earlier handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            SiteServer.User user = server.user(false);
            View tab = mylistTab(signIn(server));
            waitUntil(() -> titles(tab).size() == 2);
            // Empties the groups on the server after the tab has listed them, so opening row 1
            // asks for a group that is gone.
            user.mylists.clear();
            View mylist = open(tab, 1);
            waitUntil(() -> mylist.findViewById(R.id.layout_empty).isShown());
            // Lets pending background work finish, so a late exception is collected before the
            // assertion.
            VideoSearchTest.settle();
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theOrderDialogIsMadeAgainWithTheScreenAfterARotation() {
        View tab = mylistTab(signIn(server));
        waitUntil(() -> titles(tab).size() == 2);
        View mylist = open(tab, 1);
        mylist.findViewById(R.id.sort_button).performClick();
        idle();
        ((Activity) mylist.getContext()).recreate();
        idle();
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.orderList);
        assertEquals(10, orders.getAdapter().getCount());
    }

    @Test
    public void signedOutUserGetsTheErrorViewInsteadOfTheLists() {
        Activity main = signIn(server);
        // Clearing the account's cookies signs the user out for later requests while the screen
        // stays.
        Nicotap.getAccount().getCookieJar().clear();
        // Tapping the tab again reloads it.
        mylistTab(main);
        View tab = mylistTab(main);
        waitUntil(() -> tab.findViewById(R.id.layout_error).isShown());
    }

    @Test
    public void aBusySiteGivesTheErrorViewInsteadOfTheGroups() {
        // The group list address is marked busy before the tab loads, so the first load fails.
        server.busyAddresses.add("/api/mylistgroup/list");
        View tab = mylistTab(signIn(server));
        waitUntil(() -> tab.findViewById(R.id.layout_error).isShown());
    }
}
