/*
 * Exercises the more-actions menu of ranking rows and the player's action tab. choose opens a
 * row's menu, clicks an entry in the latest dialog's list and returns the number of entries, so a
 * test checks both the menu's size and what the entry did. The effects are read from the playlist
 * table, toasts, the orders AppStateManager publishes, the server's mylists or the latest dialog.
 * hour() gives the server's videos in hourly ranking order, so a row position maps to a video.
 * ranking signs in and waits until every video is listed, which the row helpers need.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.toast;
import static com.sellelor.nicotap.Device.toasts;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.mvvm.view.mylist.VideoActionFragment;
import app.player.state.AppStateManager;
import app.player.state.AppStateManager.ActivityOrder;
import app.player.state.AppStateManager.BackgroundServiceOrder;
import app.ranking.tab.VideoRankingTabFragment;
import com.sellelor.nicotap.nico.VideoInfo;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import server.SiteServer;

/** S29: a video row's more-actions menu: add to playlist, background and popup play, add to mylist (the sheet of the
 * user's mylists), remove from the mylist it is listed in; a signed-out user gets no sheet; the player's action tab. */
public class VideoActionsTest extends SiteTest {

    private List<SiteServer.Video> hour() {
        // Sorting on the negated hour count puts the most viewed first. For example, counts 30, 50
        // and 10 give the keys -30, -50 and -10, so the order is 50, 30, 10.
        return server.videos().stream().sorted(Comparator.comparingInt((SiteServer.Video v) -> -v.periodViews.get("hour")))
                .collect(Collectors.toList());
    }

    /** Opens the ranking row's more-actions menu and chooses the action at the position; returns the menu's size. */
    static int choose(Activity main, int row, int action) {
        // The more-actions button opens the menu as a dialog. idle lets it appear before the menu
        // is read.
        rows(VideoRankingTest.tab(main).findViewById(R.id.layout_list)).get(row).findViewById(R.id.moreActionButton).performClick();
        idle();
        return choose(action);
    }

    static int choose(int action) {
        // Reads the newest dialog, so this must run right after the menu opens and before any
        // other dialog appears.
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.categoryList);
        // getChildAt indexes the rows that are laid out, so only visible positions can be chosen.
        // The position and the id are both given as the index.
        actions.performItemClick(actions.getChildAt(action), action, action);
        idle();
        return actions.getCount();
    }

    static Activity ranking(SiteServer server) {
        Activity main = signIn(server);
        // Waiting for every video makes sure row positions 0 to n-1 exist.
        waitUntil(() -> VideoRankingTest.titles(main).size() == server.videos().size());
        return main;
    }

    @Test
    public void playlistBackgroundPopupAndMylistSheet() {
        List<SiteServer.Video> hour = hour();
        Activity main = ranking(server);
        // Outside a mylist: add to playlist, add to mylist, background, popup.
        assertEquals(4, choose(main, 0, 0));
        waitUntil(() -> VideoRankingTest.tracks().contains(hour.get(0).title));
        assertEquals("プレイリストに追加しました", toast());

        choose(main, 1, 2);
        // blockingFirst is expected to give the last published order. Background play publishes a
        // background order and an activity order for row 1's video.
        assertEquals(new BackgroundServiceOrder(true, false), AppStateManager.INSTANCE.getOnChangeBackgroundState().blockingFirst());
        assertEquals(new ActivityOrder(hour.get(1).id, false, false, false), AppStateManager.INSTANCE.getOnChangeActivityState().blockingFirst());

        // The overlay permission is granted so that popup play can go ahead. Its background order
        // differs from background play in the second flag.
        ShadowSettings.setCanDrawOverlays(true);
        choose(main, 2, 3);
        assertEquals(new BackgroundServiceOrder(true, true), AppStateManager.INSTANCE.getOnChangeBackgroundState().blockingFirst());
        assertEquals(hour.get(2).id, AppStateManager.INSTANCE.getOnChangeActivityState().blockingFirst().getId());

        // The menu is kept so that the wait can tell the mylist sheet, a newer dialog, apart from
        // it.
        Dialog menu = ShadowDialog.getLatestDialog();
        choose(main, 0, 1);
        // The sheet loads the user's mylists, so the wait needs the new dialog, its mylists list
        // and both rows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().findViewById(R.id.mylists) != null
                && sheet().size() == 2);
        assertEquals(List.of("とりあえずマイリスト", "Piano and drums"), sheet());
    }

    private static VideoInfo info(SiteServer.Video v) {
        // Builds the row data the menu receives. Fields these tests do not use are given "", 0 and
        // -1.
        return new VideoInfo(v.title, v.id, "", v.comments, v.views, v.mylists, v.length, 0L, -1);
    }

    /** The names of the mylists the sheet lists. */
    static List<String> sheet() {
        List<String> names = new ArrayList<>();
        // Gives the names in row order. Call it only while the sheet is the latest dialog.
        for (View row : rows((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mylists))) {
            names.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    @Test
    public void removeFromTheMylistOrTheDefaultListTheVideoIsListedIn() {
        SiteServer.User user = server.user(false);
        Activity main = ranking(server);
        VideoRankingTabFragment tab = Device.fragment(main, VideoRankingTabFragment.class);
        SiteServer.Video piano = server.videos().stream().filter(v -> v.id.equals("sm1001")).findFirst().get();
        // As a mylist's row does: the menu knows the mylist, and offers removal (the third of five).
        tab.onClickMoreActionButton(info(piano), "58000001");
        idle();
        assertEquals(5, choose(2));
        // Removing sm1001 leaves sm1004 as the only item in the user's first mylist.
        waitUntil(() -> user.mylists.get(0).items.size() == 1);
        assertEquals("sm1004", user.mylists.get(0).items.get(0).videoId);
        waitUntil(() -> toasts().contains("マイリストから削除しました"));

        SiteServer.Video game = server.videos().stream().filter(v -> v.id.equals("sm1002")).findFirst().get();
        // "toriaezu" is the default list, per the test's name, so the removal changes the server's
        // deflist, leaving only sm1005.
        tab.onClickMoreActionButton(info(game), "toriaezu");
        idle();
        choose(2);
        waitUntil(() -> user.deflist.equals(List.of("sm1005")));
    }

    @Test
    public void signedOutUserGetsAnErrorInsteadOfTheMylistSheet() {
        Activity main = ranking(server);
        // Clearing the cookie jar signs the user out without a restart, so the mylist fetch fails.
        Nicotap.getAccount().getCookieJar().clear();
        choose(main, 0, 1);
        waitUntil(() -> toasts().contains("マイリストの取得に失敗しました"));
        // No sheet opens: the latest dialog is still the menu with its category list.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.categoryList) == null);
    }
    @Test
    public void playerActionTabAddsToPlaylistCopiesOpensInBrowserAndPopsUp() {
        SiteServer.Video video = hour().get(0);
        Activity player = WatchVideoTest.watch(server, video.title);
        View tab = Device.fragment(player, VideoActionFragment.class).getView();
        // A listener on popupButton marks the tab as set up before its buttons are clicked.
        waitUntil(() -> tab.findViewById(R.id.popupButton).hasOnClickListeners());
        tab.findViewById(R.id.playlistButton).performClick();
        waitUntil(() -> VideoRankingTest.tracks().contains(video.title));

        tab.findViewById(R.id.copyButton).performClick();
        idle();
        // The copy button offers a list, and its first item copies the short address that ends
        // with the video id.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        ClipboardManager clipboard = player.getSystemService(ClipboardManager.class);
        assertEquals("https://nico.ms/" + video.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tab.findViewById(R.id.openWithButton).performClick();
        // openWithButton starts a view intent whose address ends with the video id.
        Intent browser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(video.id, browser.getData().getLastPathSegment());

        // With the overlay permission granted, the popup button publishes a popup order.
        ShadowSettings.setCanDrawOverlays(true);
        tab.findViewById(R.id.popupButton).performClick();
        assertEquals(new BackgroundServiceOrder(true, true), AppStateManager.INSTANCE.getOnChangeBackgroundState().blockingFirst());
    }
}
