package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.toast;
import static com.sellelor.nicotap.Device.toasts;
import static com.sellelor.nicotap.Device.waitUntil;
import static com.sellelor.nicotap.PostCommentTest.send;
import static com.sellelor.nicotap.VideoCommentsTest.drawnAt;
import static com.sellelor.nicotap.VideoCommentsTest.texts;
import static com.sellelor.nicotap.WatchVideoTest.ready;
import static com.sellelor.nicotap.WatchVideoTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProviders;
import app.chat.cache.PlacedComment;
import app.player.ErrorRelayHolder;
import app.player.layout.PlayerFragment;
import app.player.state.AppStateManager;
import app.player.viewmodel.PlayerViewModel;
import app.tab.search.SearchListFragment;
import com.google.android.exoplayer2.Player;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.SiteServer;

/**
 * S15: a program tapped in the live ranking plays: its page, the watch socket (room, stream, post key, ping, keep-seat),
 * the stream in the player, the chat socket's comments over the video and operator commands. S16: posting on it.
 */
public class WatchLiveTest extends SiteTest {

    /** Signs in and opens the live tab's ranking, which lists the program. */
    static View ranking(SiteServer server, String title) {
        AppStateManager.INSTANCE.sendCommand(new AppStateManager.CloseAll());
        View ranking = LiveTabTest.page(signIn(server), 0, SearchListFragment.class);
        waitUntil(() -> VideoSearchTest.titles(ranking).contains(title));
        return ranking;
    }

    /** Taps the program's row; returns the player screen it opens. */
    static Activity tap(View ranking, String title) {
        click(ranking, title);
        idle();
        return next();
    }

    static void click(View ranking, String title) {
        for (View row : rows(ranking.findViewById(R.id.layout_list))) {
            TextView text = row.findViewById(R.id.title);
            if (text != null && text.getText().toString().equals(title)) {
                row.performClick();
            }
        }
    }

    static Activity watchProgram(SiteServer server, String title) {
        return tap(ranking(server, title), title);
    }

    @After
    public void endProgram() {
        Nicotap.player.reset();
    }

    @Test
    public void programPlaysItsStreamWithItsChatsAndKeepsItsSeat() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            SiteServer.Program program = server.program("lv3001");
            Activity player = watchProgram(server, program.title);
            Player exo = ready();
            assertTrue(exo.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/live/lv3001/playlist.m3u8"));
            assertEquals(program.title, Nicotap.player.playerState.currentIntroduction.getTitle());
            assertEquals("2Mbps", Nicotap.player.playerState.quality);
            waitUntil(() -> program.pongs == 1 && !program.postKeys.isEmpty());

            // The thread's chats come over the chat socket and are drawn now; the broadcaster's /info shows as its text.
            runUntil(() -> texts(drawnAt(player, Nicotap.player.playbackTimer.getElapsedMillis())).contains("good evening"));
            PlayerViewModel vm = ViewModelProviders.of(fragment(player, PlayerFragment.class)).get(PlayerViewModel.class);
            waitUntil(() -> "Thanks for the follow!".equals(vm.permText.getValue()));

            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            waitUntil(() -> program.keepSeats == 1);
            assertEquals(0, program.strayKeepSeats);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void typedCommentIsPostedOnTheChatSocketAndShownAsOwn() {
        SiteServer.Program program = server.program("lv3001");
        Activity player = watchProgram(server, program.title);
        ready();
        waitUntil(() -> !program.postKeys.isEmpty() && program.chatListeners.size() == 1);
        send(player, "hello live");
        waitUntil(() -> program.chats.size() == 3);
        assertEquals("hello live", program.chats.get(2).content);
        assertEquals(String.valueOf(server.user(false).id), program.chats.get(2).user_id);
        waitUntil(() -> toasts().contains("投稿しました"));
        runUntil(() -> mine(player).contains("hello live"));
    }

    /** The user's own comments drawn over the video now. */
    static List<String> mine(Activity player) {
        List<String> own = new ArrayList<>();
        for (PlacedComment placed : drawnAt(player, Nicotap.player.playbackTimer.getElapsedMillis())) {
            if (placed.getComment().isMine()) {
                own.add(placed.getComment().getText());
            }
        }
        return own;
    }

    @Test
    public void rejectedPostIsRetriedWithAFreshKeyAFewTimesOnly() {
        SiteServer.Program program = server.program("lv3001");
        Activity player = watchProgram(server, program.title);
        ready();
        waitUntil(() -> !program.postKeys.isEmpty() && program.chatListeners.size() == 1);
        server.rejectedLivePosts = 1;
        send(player, "second try");
        waitUntil(() -> program.chats.size() == 3);
        assertEquals(2, server.livePosts.size());
        assertNotEquals(server.livePosts.get(0).get("postkey"), server.livePosts.get(1).get("postkey"));

        server.rejectedLivePosts = 100;
        send(player, "never");
        waitUntil(() -> toasts().contains("投稿に失敗しました"));
        WatchVideoTest.run(500);
        assertEquals(6, server.livePosts.size());
        assertEquals(3, program.chats.size());
    }

    @Test
    public void programThatEndedMeanwhileIsHandedToTheOfficialApp() {
        SiteServer.Program program = server.program("lv3001");
        View ranking = ranking(server, program.title);
        program.status = "ENDED";
        click(ranking, program.title);
        waitUntil(() -> toasts().stream().anyMatch(text -> text.startsWith("終了した番組です")));
        // The player screen's start and the hand-off may come in either order.
        Intent handedOff = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (handedOff.getComponent() != null) {
            handedOff = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("/lv3001", handedOff.getData().getPath());
        assertTrue(program.postKeys.isEmpty());
    }

    @Test
    public void withoutLoginTheProgramFailsAndShowsRetry() {
        SiteServer.Program program = server.program("lv3001");
        View ranking = ranking(server, program.title);
        Nicotap.account.getCookieJar().clear();
        Activity player = tap(ranking, program.title);
        View retry = player.findViewById(R.id.retryButton);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("ログインが必要です", ErrorRelayHolder.errorRelay.getValue().getMessage());
        assertEquals(0, program.pongs);
    }

    @Test
    public void streamOfAnUnknownQualityStillPlays() {
        watchProgram(server, "Curry from scratch");
        ready();
        assertEquals("画質を取得できません", toast());
        assertNull(Nicotap.player.playerState.quality);
    }
}
