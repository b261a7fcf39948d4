/*
 * Opens the main screen's user-page tab and other users' pages, and checks what they show and how
 * the follow buttons act on the server's data. userTab switches the bottom navigation, page opens
 * UserPageActivity through its own intent factory, and text reads a TextView. The tests wait on
 * these until the answers have arrived. The app's follow calls change the server's follows lists,
 * which the tests read back. Entries added to droppedAddresses are expected to make the matching
 * requests fail, which leads to the error toasts.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.open;
import static com.sellelor.nicotap.Device.shown;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.toast;
import static com.sellelor.nicotap.Device.toasts;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellelor.nicotap.mvvm.view.UserPageActivity;
import org.junit.Test;
import server.SiteServer;

/** S21: the own user page on the second tab, another user's page with follow and unfollow, and their error paths. */
public class UserPageTest extends SiteTest {

    /** The main screen's user-page tab. */
    static Activity userTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.searchButton);
        // idle lets the tab switch run, so the user-page views exist before callers look them up.
        idle();
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Another user's page, opened as a list row opens it. */
    static Activity page(Activity main, long userId) {
        // User ids must fit in an int, because the factory takes an int.
        return open(UserPageActivity.newUserPageIntent(main, (int) userId));
    }

    @Test
    public void ownPageShowsTheProfileCountsAndLinks() {
        SiteServer.User me = server.user(false);
        Activity main = userTab(signIn(me));
        // Waiting on the nickname makes sure the profile answer has arrived before the other
        // fields are read.
        waitUntil(() -> text(main, R.id.user_name).equals(me.nickname));
        assertEquals(String.valueOf(me.id), text(main, R.id.user_id));
        assertEquals("2", text(main, R.id.follower_count));
        assertEquals(String.valueOf(me.follows.size()), text(main, R.id.following_count));
        assertTrue(shown(main, R.id.ippan_budge));
        assertFalse(shown(main, R.id.pro_budge));
        URLSpan[] links = ((Spanned) ((TextView) main.findViewById(R.id.user_description)).getText())
                .getSpans(0, text(main, R.id.user_description).length(), URLSpan.class);
        // The test relies on the spans coming back in text order: the outside address first, then
        // the mylist link.
        assertEquals("https://example.com/tester", links[0].getURL());
        assertTrue(links[1].getURL().endsWith("/mylist/700001"));
        assertTrue(shown(main, R.id.nico_repo));
        // On one's own page nico_repo is shown, and followButton and upload_list are hidden.
        assertFalse(shown(main, R.id.followButton));
        assertFalse(shown(main, R.id.upload_list));
        // The page also asks whether one follows oneself: the answer (no) comes without an error.
        waitUntil(() -> Nicotap.getAccount().getClient().dispatcher().runningCallsCount() == 0);
        idle();
        assertFalse(toasts().contains("フォロー状態を取得できませんでした"));
    }

    @Test
    public void anotherUsersPageFollowsAndUnfollows() {
        SiteServer.User me = server.user(false);
        SiteServer.User painter = server.user(71234567L);
        Activity page = page(signIn(me), painter.id);
        // The page opens with the unfollow button, so the signed-in user follows this user at the
        // start.
        waitUntil(() -> text(page, R.id.user_name).equals(painter.nickname) && shown(page, R.id.unfollowButton));
        assertTrue(shown(page, R.id.pro_budge));
        assertFalse(shown(page, R.id.followButton));
        // The counts are waited for on their own, so the test does not depend on when they arrive
        // relative to the profile.
        waitUntil(() -> text(page, R.id.upload_list_count).equals("3") && text(page, R.id.my_list_count).equals("2"));

        tap(page, R.id.unfollowButton);
        waitUntil(() -> shown(page, R.id.followButton));
        // Each tap is checked against the server's follows list, not only against the swapped
        // button.
        assertFalse(me.follows.contains(painter.id));
        tap(page, R.id.followButton);
        waitUntil(() -> shown(page, R.id.unfollowButton));
        assertTrue(me.follows.contains(painter.id));
    }

    @Test
    public void privateListsAreMarkedAndNotOpened() {
        // This user's lists are private. The private markers replace the count, and tapping the
        // upload list only shows a toast.
        Activity page = page(signIn(server), 81234567L);
        waitUntil(() -> shown(page, R.id.my_list_private) && shown(page, R.id.upload_list_private));
        assertFalse(shown(page, R.id.my_list_count));
        tap(page, R.id.upload_list);
        assertEquals("投稿動画が非公開です", toast());
    }

    @Test
    public void aRejectedFollowKeepsTheButtonAndSaysSo() {
        // Following this user is rejected, so the follow button must stay.
        Activity page = page(signIn(server), 99999999L);
        tap(page, R.id.followButton);
        waitUntil(() -> toasts().contains("フォローできませんでした"));
        assertTrue(shown(page, R.id.followButton));
    }

    @Test
    public void lostConnectionsOfTheFollowStateAndButtonsSaySo() {
        // With the followee address dropped, the state check, the unfollow and the follow each end
        // in their own toast.
        server.droppedAddresses.add("/followees/");
        Activity page = page(signIn(server), 71234567L);
        waitUntil(() -> toasts().contains("フォロー状態を取得できませんでした"));
        tap(page, R.id.unfollowButton);
        waitUntil(() -> toasts().contains("アンフォローできませんでした"));
        tap(page, R.id.followButton);
        waitUntil(() -> toasts().contains("フォローできませんでした"));
    }
}
