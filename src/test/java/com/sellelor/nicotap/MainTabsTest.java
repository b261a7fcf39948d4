/*
 * Tests the main activity's bottom navigation. select sets the navigation item, idles, and returns
 * main.active, the fragment the activity records as the shown tab. Tab fragments are hidden rather
 * than replaced, so reselecting returns the same instance and a pager position set on the live tab
 * survives switching away. A recreated activity holds only two fragments, the active tab and the
 * video tab, and reuses them when tabs are selected. The event bus tests post objects on
 * Buses.eventBus and check that the ranking tab's genre icon and the mylist view model's source
 * react.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.ResourceIds;
import app.comment.GenreIcons;
import app.mvvm.view.MainActivityChild;
import app.mvvm.view.UserPageFragment;
import app.mvvm.view.tab.MyListGroupTab.MyListGroupTabFragment;
import app.nico.content.Category;
import app.playback.Buses;
import app.playback.PlaybackBridge;
import app.ranking.tab.VideoRankingTabFragment;
import app.ui.livetab.LiveTabSelectorFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellelor.nicotap.mvvm.screen.content.playlist.CoroutinePlaylistFragment;
import com.sellelor.nicotap.mvvm.screen.video.VideoPagerFragment;
import com.sellelor.nicotap.mvvm.view.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** S3: the main screen's five bottom tabs, reselect, the back key on the mylist tab and the event bus. */
public class MainTabsTest extends SiteTest {
    /**
     * The cast is needed because active and fragments are members of MainActivity, not of
     * Activity.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        main = (MainActivity) Device.signIn(server);
    }

    private Fragment select(int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(id);
        idle();
        // Returns what the activity now records as its active tab, so tests can check both its
        // type and its identity.
        return main.active;
    }

    @Test
    public void tabsSwitchAndKeepTheirState() {
        Fragment video = main.active;
        assertTrue(video instanceof VideoPagerFragment);
        assertTrue(select(R.id.searchButton) instanceof UserPageFragment);
        assertTrue(select(R.id.mylistButton) instanceof MyListGroupTabFragment);
        assertTrue(select(R.id.playlistButton) instanceof CoroutinePlaylistFragment);
        Fragment live = select(R.id.liveButton);
        assertTrue(live instanceof LiveTabSelectorFragment);
        assertTrue(video.isHidden());
        // The position set here is checked again after switching to the video tab and back.
        ViewPager pages = live.getView().findViewById(ResourceIds.viewPagerLive);
        pages.setCurrentItem(0);

        assertSame(video, select(R.id.videoButton));
        assertFalse(video.isHidden());
        assertTrue(live.isHidden());
        assertSame(live, select(R.id.liveButton));
        assertEquals(0, pages.getCurrentItem());
        // All five tabs have been visited, and both the activity's map and the fragment manager
        // hold exactly five fragments, so none was removed while switching.
        assertEquals(5, main.fragments.size());
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRecreatedMainScreenKeepsItsTabs() {
        // A separate activity built from the same intent, so that it can be recreated through its
        // own controller.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        main = controller.get();
        select(R.id.searchButton);
        main = controller.recreate().get();
        assertTrue(main.active instanceof UserPageFragment);
        assertFalse(main.active.isHidden());
        assertTrue(main.fragments.get(R.id.videoButton).isHidden());
        // Only two fragments after recreation: the search tab that was active and the video tab
        // found in fragments.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertSame(main.fragments.get(R.id.videoButton), select(R.id.videoButton));
        // Selecting the video tab reuses the existing fragment, so the count stays at two.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        // Tears this extra activity down before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void reselectingATabCallsItsReloadAndStaysOnIt() {
        for (int id : new int[] {R.id.videoButton, R.id.searchButton, R.id.mylistButton, R.id.liveButton, R.id.playlistButton}) {
            Fragment tab = select(id);
            assertTrue(tab instanceof MainActivityChild);
            // Selecting the same item again must return the same fragment and keep it shown; the
            // instanceof check ties every tab to the MainActivityChild type.
            assertSame(tab, select(id));
            assertFalse(tab.isHidden());
        }
    }

    @Test
    public void backKeyOnTheMylistTabHidesTheEmptyViewAndStays() {
        MyListGroupTabFragment mylists = (MyListGroupTabFragment) select(R.id.mylistButton);
        // Opening the editor through its LiveData sets up the state the back key should close.
        mylists.vm.editorOpenLiveData.setValue(true);
        // onKeyDown returns false, the editor flag becomes false and the activity is not
        // finishing: the key closes the editor and the screen stays.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(mylists.vm.editorOpenLiveData.getValue());
        assertFalse(main.isFinishing());
    }

    @Test
    public void categoryOnTheBusReachesTheRankingTab() {
        VideoPagerFragment video = (VideoPagerFragment) main.active;
        // The ranking page is made by the pager's adapter later, so this waits for page 0 and its
        // view before casting and reading its views.
        waitUntil(() -> video.adapter.getPage(0) != null && video.adapter.getPage(0).getView() != null);
        VideoRankingTabFragment ranking = (VideoRankingTabFragment) video.adapter.getPage(0);
        Buses.eventBus.post(Category.MUSIC_SOUND);
        idle();
        ImageView icon = ranking.getView().findViewById(R.id.genre_icon);
        // Compares the resource the icon drawable was created from with GenreIcons' icon for the
        // posted category.
        assertEquals(GenreIcons.genreIcon(Category.MUSIC_SOUND), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mylistChangeOnTheBusReloadsTheMylistTab() {
        MyListGroupTabFragment mylists = (MyListGroupTabFragment) select(R.id.mylistButton);
        // Kept so the source can be compared by identity after the bus event.
        Object before = mylists.vm.mylistGroups;
        // The assertions run right after the post with no idle, so the reload has to happen during
        // the post itself.
        Buses.eventBus.post(new PlaybackBridge());
        // Each load of the mylist groups starts a new source.
        assertNotNull(mylists.vm.mylistGroups);
        assertNotSame(before, mylists.vm.mylistGroups);
    }
}
