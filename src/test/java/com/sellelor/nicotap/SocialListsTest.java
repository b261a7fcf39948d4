/*
 * Walks the social lists reached from user pages: following and followers, uploads, public mylists
 * and the activity feed, and checks what each row opens. listRows takes the rows of an activity's
 * list, and titles reads their title views, skipping rows without one, such as the load-more row.
 * Each test first waits for the count on the user page and only then taps the list, since the
 * lists are loaded asynchronously and waitUntil polls until the expected titles appear. One test
 * makes the server fail the follow lists to check the error view.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.waitUntil;
import static com.sellelor.nicotap.UserPageTest.page;
import static com.sellelor.nicotap.UserPageTest.text;
import static com.sellelor.nicotap.UserPageTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import app.player.state.AppStateManager;
import com.sellelor.nicotap.mvvm.view.MyListActivity;
import com.sellelor.nicotap.mvvm.view.UserPageActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import server.SiteServer;

/** S22-S25: a user's followers and following, the activity feed, uploaded videos and public mylists, each row opening its target. */
public class SocialListsTest extends SiteTest {

    /** The rows of the activity's list. */
    static List<View> listRows(Activity activity) {
        // The list view has the same id on every list screen, so one helper serves them all.
        return rows(activity.findViewById(R.id.layout_list));
    }

    /** The texts of R.id.title in the rows of the activity's list. */
    static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : listRows(activity)) {
            TextView title = row.findViewById(R.id.title);
            // Rows without a title view, such as a load-more row, are skipped rather than failing.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void followingListRowOpensThatUsersPage() {
        SiteServer.User me = server.user(false);
        Activity main = userTab(signIn(me));
        // The following count must be loaded before the list is opened; the following list is
        // expected to hold painter and then quiet.
        waitUntil(() -> text(main, R.id.following_count).equals("2"));
        tap(main, R.id.following);
        Activity following = next();
        waitUntil(() -> titles(following).equals(List.of("painter", "quiet")));

        // The first row is painter, so it must open painter's user page.
        listRows(following).get(0).performClick();
        Activity page = next();
        assertTrue(page instanceof UserPageActivity);
        waitUntil(() -> text(page, R.id.user_name).equals("painter"));

        tap(page, R.id.follower);
        Activity followers = next();
        // Painter's followers list holds only tester, the signed-in user.
        waitUntil(() -> titles(followers).equals(List.of("tester")));
    }

    @Test
    public void uploadsListTheVideosAndARowOpensThePlayer() {
        SiteServer.User painter = server.user(71234567L);
        Activity page = page(signIn(server), painter.id);
        waitUntil(() -> text(page, R.id.upload_list_count).equals("3"));
        tap(page, R.id.upload_list);
        Activity uploads = next();
        // The expected titles are painter's upload ids mapped to video titles, in upload order, so
        // the list must keep that order.
        List<String> expected = painter.uploads.stream()
                .map(id -> server.videos().stream().filter(v -> v.id.equals(id)).findFirst().get().title)
                .collect(Collectors.toList());
        waitUntil(() -> titles(uploads).equals(expected));

        listRows(uploads).get(1).performClick();
        // Opening a row sends an activity state whose id is that video's, here the second upload;
        // blockingFirst waits for the first value given to a new subscriber.
        assertEquals(painter.uploads.get(1), AppStateManager.INSTANCE.getOnChangeActivityState().blockingFirst().getId());
    }

    @Test
    public void publicMylistsListedAndARowOpensIt() {
        Activity page = page(signIn(server), 71234567L);
        waitUntil(() -> text(page, R.id.my_list_count).equals("2"));
        tap(page, R.id.my_list);
        Activity mylists = next();
        waitUntil(() -> titles(mylists).equals(List.of("Favourite tunes", "Long plays")));

        listRows(mylists).get(1).performClick();
        Activity mylist = next();
        assertTrue(mylist instanceof MyListActivity);
        // The second public mylist must open MyListActivity with id 700003 in its intent.
        assertEquals("700003", mylist.getIntent().getStringExtra("id"));
    }

    @Test
    public void feedListsFollowedUsersUploadsAndLiveStartsAndLoadMoreAddsTheNextPage() {
        Activity main = userTab(signIn(server.user(false)));
        tap(main, R.id.nico_repo);
        Activity feed = next();
        // The newest page also holds a muted upload, the next one an entry of another topic and an unfollowed user's.
        waitUntil(() -> titles(feed).equals(List.of("Drum cover <live> & more", "lv3001")));
        // Finds the single row holding a load-more container, skipping rows where the lookup
        // returns null, and clicks it to fetch the next page.
        listRows(feed).stream().map(row -> (View) row.findViewById(R.id.load_more_container))
                .filter(v -> v != null).findFirst().get().performClick();
        // The next page's entries are appended after the first page's, in order.
        waitUntil(() -> titles(feed).equals(List.of("Drum cover <live> & more", "lv3001",
                "Speedrun of a classic platformer", "lv3000")));
    }

    @Test
    public void aFailedFollowListShowsTheErrorView() {
        // The server fails only the follow lists, so the user page count still loads as 2.
        server.failFollowLists(true);
        Activity main = userTab(signIn(server.user(false)));
        waitUntil(() -> text(main, R.id.following_count).equals("2"));
        tap(main, R.id.following);
        Activity following = next();
        waitUntil(() -> following.findViewById(R.id.layout_error).isShown());
        // On failure the list screen shows its error view and holds no titled rows.
        assertTrue(titles(following).isEmpty());
    }
}
