package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.toasts;
import static com.sellelor.nicotap.Device.waitUntil;
import static com.sellelor.nicotap.WatchVideoTest.runUntil;
import static com.sellelor.nicotap.WatchVideoTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.chat.cache.CommentAttributes.CommentPosition;
import app.chat.cache.CommentAttributes.CommentSize;
import app.chat.cache.CommentColor;
import app.chat.cache.PlacedComment;
import com.sellelor.nicotap.comment.CommentCanvas;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

/** S13: a video's comments from the stand-in, in the comment list tab and drawn over the video at their times. */
public class VideoCommentsTest extends SiteTest {

    /** The texts of the comment list tab's rows (the tab is chosen first). */
    static List<String> listed(Activity player) {
        ((ViewPager) player.findViewById(R.id.viewPagerLive)).setCurrentItem(0);
        idle();
        List<String> texts = new ArrayList<>();
        for (View row : rows(player.findViewById(R.id.chatListView))) {
            texts.add(((TextView) row.findViewById(R.id.content)).getText().toString());
        }
        return texts;
    }

    /** The comments the canvas over the video draws at the time. */
    static List<PlacedComment> drawnAt(Activity player, long millis) {
        CommentCanvas canvas = player.findViewById(R.id.commentCanvas);
        return canvas.shownAt(millis).stream().map(shown -> shown.getSlot().getPlaced()).collect(Collectors.toList());
    }

    static List<String> texts(List<PlacedComment> placed) {
        return placed.stream().map(p -> p.getComment().getText()).collect(Collectors.toList());
    }

    @Test
    public void commentsAreListedInTimeOrderAndDrawnAtTheirTimesWithTheirStyles() {
        Activity player = watch(server, "Evening piano improvisation");
        // the comment voted down to -2500 is filtered out
        runUntil(() -> listed(player).equals(List.of("first!", "nice chord", "so calm")));

        assertEquals(List.of("first!"), texts(drawnAt(player, 1500)));
        List<PlacedComment> at2600 = drawnAt(player, 2600);
        assertEquals(List.of("first!", "nice chord"), texts(at2600));
        PlacedComment top = at2600.get(1);
        assertEquals(CommentPosition.TOP, top.getComment().getPosition());
        assertEquals(CommentColor.RED, top.getComment().getColor());
        assertEquals(CommentSize.BIG, top.getComment().getSize());
        PlacedComment bottom = drawnAt(player, 4100).stream().filter(p -> p.getComment().getText().equals("so calm")).findFirst().get();
        assertEquals(CommentPosition.BOTTOM, bottom.getComment().getPosition());
        assertEquals(CommentSize.SMALL, bottom.getComment().getSize());
        // a premium colour, whose name holds a base colour's
        assertEquals(CommentColor.GREEN2, bottom.getComment().getColor());
        assertTrue(bottom.getPosition() > top.getPosition());
        // a flowing comment moves left as time goes on and is gone after it has crossed the screen
        CommentCanvas canvas = player.findViewById(R.id.commentCanvas);
        assertTrue(canvas.shownAt(2000).get(0).getLeft() < canvas.shownAt(1200).get(0).getLeft());
        assertEquals(List.of(), texts(drawnAt(player, 9000)));
    }

    @Test
    public void aFailedFetchShowsItsToastAndListsNothing() {
        server.failingComments.add("sm1001");
        Activity player = watch(server, "Evening piano improvisation");
        // The sign-in's toast, then the error's.
        waitUntil(() -> toasts().size() == 2);
        assertEquals(List.of(), listed(player));
        assertEquals(List.of(), drawnAt(player, 1500));
    }

    @Test
    public void aBusyCommentServerShowsItsToastAndListsNothing() {
        server.busyAddresses.add("/api.json/");
        Activity player = watch(server, "Evening piano improvisation");
        // The sign-in's toast, then the error's.
        waitUntil(() -> toasts().size() == 2);
        assertEquals(List.of(), listed(player));
    }

    @Test
    public void aLostThreadKeyFetchOfAnOfficialVideoShowsItsToast() {
        server.videos().stream().filter(v -> v.id.equals("sm1001")).findFirst().get().official = true;
        server.droppedAddresses.add("/api/getthreadkey");
        Activity player = watch(server, "Evening piano improvisation");
        // The sign-in's toast, then the error's.
        waitUntil(() -> toasts().size() == 2);
        assertEquals(List.of(), listed(player));
    }
}
