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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.comment.TimeFormat;
import app.mvvm.view.mylist.VideoActionFragment;
import app.ui.relatedvideos.VideoRelatedFragment;
import app.mvvm.view.information.InformationFragment;
import app.player.state.AppStateManager;
import com.google.android.exoplayer2.Player;
import com.sellelor.nicotap.mvvm.view.PlayerActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.SiteServer;

/** S12: a video tapped in the ranking opens the player screen, plays its media session's stream and shows its introduction. */
public class WatchVideoTest extends SiteTest {

    /** Signs in, taps the ranking's row of the video and returns the player screen it opens. */
    static Activity watch(SiteServer server, String title) {
        // A new process starts with nothing playing; under Robolectric the app state object outlives the test.
        AppStateManager.INSTANCE.sendCommand(new AppStateManager.CloseAll());
        Activity main = signIn(server);
        waitUntil(() -> VideoRankingTest.titles(main).contains(title));
        for (View row : rows(VideoRankingTest.tab(main).findViewById(R.id.layout_list))) {
            TextView text = row.findViewById(R.id.title);
            if (text != null && text.getText().toString().equals(title)) {
                row.performClick();
            }
        }
        idle();
        return next();
    }

    /** The device's clock runs the milliseconds on (the player's clock with it), while the server answers. */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the clock until the condition holds (the media loads in real time meanwhile); at most twenty seconds of real time. */
    static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            run(20);
        }
    }

    /** Runs the clock until the player is ready. */
    static Player ready() {
        runUntil(() -> Nicotap.player.getExoPlayer() != null && Nicotap.player.getExoPlayer().getPlaybackState() == Player.STATE_READY);
        return Nicotap.player.getExoPlayer();
    }

    @Test
    public void tappedVideoOpensThePlayerWhichPlaysItsSessionStreamAndPauses() {
        SiteServer.Video video = server.videos().get(0);
        Activity player = watch(server, video.title);
        assertTrue(player instanceof PlayerActivity);
        View info = fragment(player, InformationFragment.class).getView();
        waitUntil(() -> ((TextView) info.findViewById(R.id.videoTitle)).getText().toString().equals(video.title));
        ListView related = (ListView) fragment(player, VideoRelatedFragment.class).getView();
        long sharingTag = server.videos().stream().filter(v -> v != video && v.tags.contains(video.tags.get(0))).count();
        waitUntil(() -> related.getAdapter() != null && related.getAdapter().getCount() == sharingTag);
        assertTrue(fragment(player, VideoActionFragment.class).getView().findViewById(R.id.popupButton) != null);

        Player exo = ready();
        assertEquals(1, server.mediaSessions().size());
        assertEquals(video.length, exo.getDuration() / 1000, 1);
        long start = exo.getCurrentPosition();
        runUntil(() -> exo.getCurrentPosition() >= start + 1000);

        player.findViewById(R.id.pausingButton).performClick();
        run(100); // the player's thread takes the pause
        long paused = exo.getCurrentPosition();
        run(1000);
        assertEquals(paused, exo.getCurrentPosition());
        assertEquals(View.VISIBLE, player.findViewById(R.id.playingButton).getVisibility());

        player.findViewById(R.id.foreward_10sec_button).performClick();
        assertEquals(paused + 10_000, exo.getCurrentPosition(), 100);

        // A drag to the left across half the screen seeks ten seconds on.
        View touch = player.findViewById(R.id.touchArea);
        int width = player.getResources().getDisplayMetrics().widthPixels;
        // The drag starts from the time the screen shows, which takes the player's position at its next tick (real time).
        runUntil(() -> ((SeekBar) player.findViewById(R.id.seekBar)).getProgress() >= paused + 9_900);
        // The time beside the seek bar shows the played time.
        assertEquals(TimeFormat.INSTANCE.formatDuration(((SeekBar) player.findViewById(R.id.seekBar)).getProgress()),
                ((TextView) player.findViewById(R.id.elapsedMsec)).getText().toString());
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width * 0.75f, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, width * 0.25f, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width * 0.25f, 100, 0));
        assertEquals(paused + 20_000, exo.getCurrentPosition(), 200);

        player.findViewById(R.id.informationButton).performClick();
        idle();
        assertEquals(0f, exo.getVolume(), 0f);
        player.findViewById(R.id.volumeButton).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.volumeSeekBar).isShown());
    }

    @Test
    public void theChosenTabStaysWhenTheUserComesBackToThePlayer() {
        Activity player = watch(server, server.videos().get(0).title);
        ViewPager pager = player.findViewById(R.id.viewPagerLive);
        // the introduction tab opens first; the user picks the comments
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        Device.leaveAndReturn(player);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void oldVideoPlaysItsFileWithTheHistoryCookie() {
        SiteServer.Video video = server.videos().stream().filter(v -> v.legacy).findFirst().get();
        watch(server, video.title);
        Player exo = ready();
        assertEquals(video.length, exo.getDuration() / 1000, 1);
        assertEquals(0, server.mediaSessions().size());
    }

    @Test
    public void failedWatchPageShowsRetryWhichLoadsTheVideoAgain() {
        SiteServer.Video video = server.videos().get(0);
        server.failingWatchPages.add(video.id);
        Activity player = watch(server, video.title);
        View retry = player.findViewById(R.id.retryButton);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        server.failingWatchPages.clear();
        retry.performClick();
        ready();
        waitUntil(() -> retry.getVisibility() == View.GONE);
    }

    @Test
    public void sessionIsKeptByHeartbeatsEveryThirtySeconds() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            watch(server, server.videos().get(0).title);
            ready();
            SiteServer.MediaSession session = server.mediaSessions().values().iterator().next();
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            waitUntil(() -> session.heartbeats == 2);
            assertEquals(1, server.mediaSessions().size());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
