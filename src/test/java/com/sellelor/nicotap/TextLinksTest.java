/*
 * Checks that links in a user's description and in a video's description become URL spans and that
 * tapping them opens the right screen. tapLink finds the span whose address ends with the given
 * text, turns its position into view coordinates through the text layout and sends a down and an
 * up touch there. The tests then read the intent that was started or the player's title. One test
 * also checks the set of spans: each written link gets its own span, and a bare mylist path is
 * given a full address.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.mvvm.view.information.InformationFragment;
import com.sellelor.nicotap.mvvm.view.MyListActivity;
import org.junit.Test;
import server.SiteServer;

/** S30: links in a user's and a video's description open their screens. */
public class TextLinksTest extends SiteTest {

    /** Taps the text's link whose address ends so, as a finger would. */
    static void tapLink(TextView view, String end) {
        Spanned text = (Spanned) view.getText();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (span.getURL().endsWith(end)) {
                // The touch goes one character past the span's start so that it lands inside the
                // link and not on its border with the text before it.
                int offset = text.getSpanStart(span) + 1;
                Layout layout = view.getLayout();
                int line = layout.getLineForOffset(offset);
                // Layout positions are relative to the text area, so the total left and top
                // paddings are added. The y value is the middle of the link's line.
                float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
                float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
                // A down followed by an up at the same point counts as a tap on the span. Both
                // events use time 0 and meta state 0.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                // idle runs the work of the click before the caller checks what opened.
                idle();
                return;
            }
        }
        // Reached only when no span's address ends with the given text.
        fail("no link to " + end);
    }

    @Test
    public void aMylistLinkInAUsersDescriptionOpensTheMylist() {
        Activity main = UserPageTest.userTab(signIn(server));
        TextView description = main.findViewById(R.id.user_description);
        waitUntil(() -> description.getText().toString().contains("mylist/700001"));
        tapLink(description, "/mylist/700001");
        // The started intent must name MyListActivity and carry the list id as its "id" extra.
        Intent opened = SettingsTest.started();
        assertEquals(MyListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("700001", opened.getStringExtra("id"));
    }

    @Test
    public void eachLinkInAUsersDescriptionIsMadeOnce() {
        SiteServer.User me = server.user(false);
        // The text holds a full mylist address, a bare mylist path and the same outside address
        // twice. Four spans are expected: one for each occurrence, with the bare path mapped to a
        // full address.
        me.description = "Lists at https://www.nicovideo.jp/mylist/700003 and mylist/700001 with "
                + "https://example.com/tester and again https://example.com/tester";
        Activity main = UserPageTest.userTab(signIn(me));
        TextView description = main.findViewById(R.id.user_description);
        waitUntil(() -> description.getText().toString().startsWith("Lists"));
        // Links are marked on the text, not rewritten, so the shown text must equal the written
        // one.
        assertEquals(me.description, description.getText().toString());
        Spanned text = (Spanned) description.getText();
        List<String> links = new ArrayList<>();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            links.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " -> " + span.getURL());
        }
        // Sorting makes the comparison independent of the order in which getSpans returns the
        // spans.
        Collections.sort(links);
        assertEquals(Arrays.asList("https://example.com/tester -> https://example.com/tester",
                "https://example.com/tester -> https://example.com/tester",
                "https://www.nicovideo.jp/mylist/700003 -> https://www.nicovideo.jp/mylist/700003",
                "mylist/700001 -> https://www.nicovideo.jp/mylist/700001"), links);
    }

    @Test
    public void aVideoLinkInAVideosDescriptionOpensThatVideo() {
        SiteServer.Video video = server.videos().get(0);
        Activity player = WatchVideoTest.watch(server, video.title);
        View info = fragment(player, InformationFragment.class).getView();
        TextView description = info.findViewById(R.id.description);
        waitUntil(() -> description.getText().toString().contains("sm1005"));
        // The description area may start collapsed. The toggle is clicked only then, so the text
        // is laid out before tapLink measures positions in it.
        if (!description.isShown()) {
            info.findViewById(R.id.toggle_description_area).performClick();
            idle();
        }
        tapLink(description, "sm1005");
        // The tapped link must load sm1005 in the same player, whose information tab then shows
        // that video's title.
        waitUntil(() -> ((TextView) fragment(player, InformationFragment.class).getView().findViewById(R.id.videoTitle))
                .getText().toString().equals("Ten-minute curry"));
    }
}
