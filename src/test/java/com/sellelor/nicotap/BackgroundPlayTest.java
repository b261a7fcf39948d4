/*
 * Sends a watched video to background play and checks that the player can still be controlled from
 * outside its screen. The test opens the server's first video and taps the background button. It
 * builds the service the app asked to start. It then toggles playback through the notification, a
 * headset button and a noisy-audio broadcast, and stops everything with the last action. Every
 * check reads the exoplayer returned by WatchVideoTest.ready.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import com.google.android.exoplayer2.Player;
import com.sellelor.nicotap.nico.PlayerService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.SiteServer;

/** S17: background play hands the video to PlayerService, whose notification and the media buttons control the player. */
public class BackgroundPlayTest extends SiteTest {

    /** Creates the service the app asked Android to start, as Android does. */
    static PlayerService startedService() {
        // Robolectric only records startService calls, so the service is built by hand from the
        // recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        return Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1).get();
    }

    private static Notification notification() {
        // Id 1 is the id the service's foreground notification is posted under, as checked in the
        // test.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
    }

    private static void send(PendingIntent action) throws PendingIntent.CanceledException {
        action.send();
        // Runs the main looper so the action's result reaches the player before the next
        // assertion.
        idle();
    }

    @Test
    public void backgroundPlayRunsTheServiceWhoseNotificationAndMediaButtonsControlThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SiteServer.Video video = server.videos().get(0);
        Activity player = WatchVideoTest.watch(server, video.title);
        Player exo = WatchVideoTest.ready();
        player.findViewById(R.id.background_mode_button).performClick();
        idle();
        // Starting background play closes the player screen.
        assertTrue(player.isFinishing());
        PlayerService service = startedService();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        idle();
        assertEquals(video.title, notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Four actions; the test uses index 1 (play/pause) and index 3 (stop).
        assertEquals(4, notification().actions.length);
        assertTrue(exo.getPlayWhenReady());

        send(notification().actions[1].actionIntent);
        assertFalse(exo.getPlayWhenReady());
        // After pausing, action 1 is relabelled 再生 ("play").
        assertEquals("再生", notification().actions[1].title.toString());

        // One press of the headset's button (its key down and key up) toggles once.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // A down event without its up event would leave the press unfinished; both are sent,
            // and together they toggle once.
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        }
        idle();
        assertTrue(exo.getPlayWhenReady());

        // Unplugging headphones pauses playback.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(exo.getPlayWhenReady());

        send(notification().actions[3].actionIntent);
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Stopping both ends the service and leaves the player idle.
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
    }
}
