/*
 * Posts comments from the player screen and checks both sides: the chats the server stores for
 * sm1001 and what the player lists and draws. send types into the comment field and fires
 * IME_ACTION_SEND, as the keyboard's send key would, then runs the main looper. Each test first
 * waits until the player lists at least three comments, so the thread is loaded before anything is
 * posted. A post refused by the app or rejected by the server must leave the stored count at 4,
 * the count held before any post.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.toast;
import static com.sellelor.nicotap.Device.toasts;
import static com.sellelor.nicotap.Device.waitUntil;
import static com.sellelor.nicotap.VideoCommentsTest.drawnAt;
import static com.sellelor.nicotap.VideoCommentsTest.listed;
import static com.sellelor.nicotap.WatchVideoTest.runUntil;
import static com.sellelor.nicotap.WatchVideoTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.lifecycle.ViewModelProviders;
import app.chat.cache.PlacedComment;
import app.player.layout.PlayerFragment;
import app.player.viewmodel.PlayerViewModel;
import java.util.List;
import org.junit.Test;
import server.SiteServer;

/** S14: posting a comment on a video with its size, position and colour. */
public class PostCommentTest extends SiteTest {

    /** Types the comment into the player's comment field and sends it. */
    static void send(Activity player, String text) {
        EditText field = player.findViewById(R.id.comment_content);
        field.setText(text);
        // onEditorAction delivers the send action to the field's editor listener, the same path
        // the soft keyboard's send key takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    static List<SiteServer.Chat> stored(SiteServer server) {
        // Reads the chats the server holds for sm1001, which these tests treat as the thread of
        // the watched video.
        return server.comments("sm1001");
    }

    @Test
    public void aTypedCommentIsPostedWithItsChoicesAndShownAsOwn() {
        Activity player = watch(server, "Evening piano improvisation");
        runUntil(() -> listed(player).size() >= 3);
        // Chooses the big size, the ue position and the red colour before sending, so all three
        // must travel with the post.
        tap(player, R.id.big_button);
        tap(player, R.id.ue_button);
        tap(player, R.id.red_button);
        send(player, "what a chord");

        runUntil(() -> listed(player).contains("what a chord"));
        // The last stored chat is the newest, so it is the one just posted.
        SiteServer.Chat posted = stored(server).get(stored(server).size() - 1);
        assertEquals("what a chord", posted.content);
        // The mail field carries the choices as space-separated words in the order size, position,
        // colour, followed by 184.
        assertEquals("big ue red 184", posted.mail);
        assertEquals(String.valueOf(server.user(false).id), posted.user_id);
        assertEquals("投稿しました", toast());
        // Reads the comments drawn at vpos * 10 + 100, so the new comment is already on screen.
        // For example, a vpos of 250 gives time 2600. The match is by text, to tell the new
        // comment apart from others drawn at the same moment.
        PlacedComment own = drawnAt(player, posted.vpos * 10L + 100).stream()
                .filter(p -> p.getComment().getText().equals("what a chord")).findFirst().get();
        assertTrue(own.getComment().isMine());
        assertEquals(app.chat.cache.CommentColor.RED, own.getComment().getColor());
    }

    @Test
    public void withoutAColourNothingIsPosted() {
        Activity player = watch(server, "Evening piano improvisation");
        runUntil(() -> listed(player).size() >= 3);
        // Gets the same PlayerViewModel the PlayerFragment uses and clears its colour, so the post
        // has no colour.
        ViewModelProviders.of(fragment(player, PlayerFragment.class)).get(PlayerViewModel.class).commentColor.setValue(null);
        send(player, "no colour");
        idle();
        assertEquals(4, stored(server).size());
        // A refused post leaves the typed text in the field instead of clearing it.
        assertEquals("no colour", ((EditText) player.findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void aRejectedPostShowsItsToastAndIsNotStored() {
        Activity player = watch(server, "Evening piano improvisation");
        runUntil(() -> listed(player).size() >= 3);
        // 80 characters are more than the server accepts, so it answers with the too-long error
        // that the app shows as a toast.
        send(player, "x".repeat(80));
        waitUntil(() -> toasts().contains("コメントが長すぎます"));
        assertEquals(4, stored(server).size());
        // nor is it shown as one's own
        WatchVideoTest.run(500);
        // After 500 more units of playback only the original three comments are listed, so a
        // rejected text is not added as one's own.
        assertEquals(List.of("first!", "nice chord", "so calm"), listed(player));
    }
}
