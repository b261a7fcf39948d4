/*
 * Drives popup play under Robolectric and checks what ends up on screen. Each test opens a video,
 * either from the player screen or from a ranking row's menu, and switches it to popup play. It
 * then inspects the overlay windows registered with the window manager and works the popup's touch
 * handling, size slider, pause and comment buttons, and the background-play button that removes
 * the window. The overlay permission is set through ShadowSettings at the start of each test,
 * because the second test shows that without it no window is added and the permission screen is
 * opened instead.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import app.mvvm.view.mylist.VideoActionFragment;
import app.playback.PlayerStateRelay;
import app.player.PlayerController;
import app.player.state.AppStateManager;
import com.google.android.exoplayer2.Player;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import server.SiteServer;

/** S18: popup play shows the floating player window: drag, tap, resize, pause and resume, comments off and on, close to background. */
public class PopupPlayerTest extends SiteTest {

    /** The views the app has put on the screen as overlay windows. */
    private static List<View> windows(PlayerController popup) {
        // Shadow.extract gives the Robolectric shadow of the popup controller's WindowManager,
        // whose getViews lists every view added through it. Keeping only TYPE_APPLICATION_OVERLAY
        // views leaves out other windows, so an empty result means no popup window is left.
        return ((ShadowWindowManagerImpl) Shadow.extract(popup.getWindowManager())).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .collect(Collectors.toList());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. Dispatching straight to the view hands
        // the event to its touch handling synchronously, so the layout can be checked right after
        // each call.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Taps the popup button of the player screen. */
    private static void popUp(Activity player) {
        View tab = fragment(player, VideoActionFragment.class).getView();
        // A click before the button has a listener would do nothing, so the test first waits for
        // one to be set.
        waitUntil(() -> tab.findViewById(R.id.popupButton).hasOnClickListeners());
        tab.findViewById(R.id.popupButton).performClick();
        // Runs the queued main-thread work, so the finish of the player screen and the start of
        // the service have happened before the caller asserts.
        idle();
    }

    @Test
    public void popupWindowMovesResizesPausesHidesCommentsAndClosesToBackgroundPlay() {
        ShadowSettings.setCanDrawOverlays(true);
        SiteServer.Video video = server.videos().get(0);
        // watch opens the player screen for the title, and ready returns the ExoPlayer instance
        // once it can play, so its playWhenReady can be checked later.
        Activity player = WatchVideoTest.watch(server, video.title);
        Player exo = WatchVideoTest.ready();
        popUp(player);
        // Going to popup play closes the full-screen player; the popup then plays through the
        // background service checked next.
        assertTrue(player.isFinishing());
        BackgroundPlayTest.startedService();
        PlayerController popup = Nicotap.popupManager.getPopupController();
        View window = popup.getOverlayView();
        // Exactly one overlay exists, and it is the popup's own root view.
        assertEquals(List.of(window), windows(popup));

        // The window follows the finger at once; a touch let go where it began toggles the controls.
        View surface = window.findViewById(R.id.surfaceViewWrapper);
        // Worked drag: down at (100, 100) and move to (300, 250) gives dx = 200, so the window's x
        // must already be x + 200 before any ACTION_UP.
        int x = popup.getLayoutParams().x;
        touch(surface, MotionEvent.ACTION_DOWN, 100, 100);
        touch(surface, MotionEvent.ACTION_MOVE, 300, 250);
        assertEquals(x + 200, popup.getLayoutParams().x);
        // Letting go at (300, 250) after starting at (100, 100) is a drag, so the controls must
        // stay visible and not toggle.
        touch(surface, MotionEvent.ACTION_UP, 300, 250);
        assertEquals(View.VISIBLE, popup.getController().getVisibility());
        touch(surface, MotionEvent.ACTION_DOWN, 300, 250);
        // Down at (300, 250) and up at (301, 250) is one pixel off, which still counts as a tap
        // and hides the controls.
        touch(surface, MotionEvent.ACTION_UP, 301, 250);
        assertEquals(View.GONE, popup.getController().getVisibility());

        // The seek bar here sizes the surface: progress 0 gives 20 percent of the width it had.
        // For example, a width of 500 becomes (int) (500 * 0.2) = 100, with the cast truncating
        // any fraction.
        int width = surface.getLayoutParams().width;
        ((SeekBar) window.findViewById(R.id.seekbar)).setProgress(0);
        assertEquals((int) (width * 0.2), surface.getLayoutParams().width);

        // Pause must stop the player and swap in the play button; clicking that button must set
        // playWhenReady back to true.
        window.findViewById(R.id.pauseButton).performClick();
        assertFalse(exo.getPlayWhenReady());
        assertEquals(View.VISIBLE, window.findViewById(R.id.playNotificationButton).getVisibility());
        window.findViewById(R.id.playNotificationButton).performClick();
        assertTrue(exo.getPlayWhenReady());

        // The comment toggle writes isShowingComment into PlayerStateRelay's state and swaps the
        // showing and hiding buttons, so both directions are checked.
        window.findViewById(R.id.showingCommentButton).performClick();
        assertFalse(PlayerStateRelay.state.getValue().isShowingComment);
        assertEquals(View.VISIBLE, window.findViewById(R.id.hidingCommentButton).getVisibility());
        window.findViewById(R.id.hidingCommentButton).performClick();
        assertTrue(PlayerStateRelay.state.getValue().isShowingComment);

        window.findViewById(R.id.backgroundPlayButton).performClick();
        // Removing the window is posted work, so the looper is run before the window list is read.
        idle();
        assertEquals(List.of(), windows(popup));
        // blockingFirst waits for the first order the observable gives to a new subscriber. After
        // a video has played, the order's first flag is true, unlike the case at the end where
        // nothing played. Playback also keeps going after the window closes.
        assertEquals(new AppStateManager.BackgroundServiceOrder(true, false), AppStateManager.INSTANCE.getOnChangeBackgroundState().blockingFirst());
        assertTrue(exo.getPlayWhenReady());
    }

    @Test
    public void withoutTheOverlayPermissionItIsAskedForAndNothingShows() {
        ShadowSettings.setCanDrawOverlays(false);
        popUp(WatchVideoTest.watch(server, server.videos().get(0).title));
        // Without the permission the popup button starts the system screen for granting overlay
        // permission instead of adding a window.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(List.of(), windows(Nicotap.popupManager.getPopupController()));
        // getNextStartedService returns null when no service start was recorded, so popup play
        // must not start its service here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void closingThePopupBeforeAnythingPlayedStopsAll() {
        ShadowSettings.setCanDrawOverlays(true);
        // As in a new process, no earlier test's video is the latest played.
        Nicotap.popupManager.viewModel.latestIntroduction = null;
        // Popup play from the ranking's menu, of a video whose watch data never comes.
        Activity main = Device.signIn(server);
        // All ranking rows must have loaded before the first row is read, or its title could be
        // missing.
        waitUntil(() -> VideoRankingTest.titles(main).size() == server.videos().size());
        View row = Device.rows(VideoRankingTest.tab(main).findViewById(R.id.layout_list)).get(0);
        // Finds the video whose title matches the first row and adds its id to the server's
        // failing watch pages, so the popup opens without ever receiving watch data.
        server.failingWatchPages.add(server.videos().stream().filter(v -> v.title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())).findFirst().get().id);
        row.findViewById(R.id.moreActionButton).performClick();
        idle();
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.categoryList);
        // Opens the row's action dialog and clicks the item at position 3, which these tests use
        // as popup play. performItemClick takes the view, its position and its id, here all three
        // set to the fourth entry.
        actions.performItemClick(actions.getChildAt(3), 3, 3);
        idle();
        PlayerController popup = Nicotap.popupManager.getPopupController();
        // The overlay window appears even though no watch data has arrived.
        assertEquals(List.of(popup.getOverlayView()), windows(popup));
        popup.getOverlayView().findViewById(R.id.backgroundPlayButton).performClick();
        idle();
        assertEquals(List.of(), windows(popup));
        // With nothing played, closing the popup sends an order whose flags are both false, so
        // nothing keeps playing.
        assertEquals(new AppStateManager.BackgroundServiceOrder(false, false), AppStateManager.INSTANCE.getOnChangeBackgroundState().blockingFirst());
    }
}
