/*
 * Checks the main screen's ranking tab against rankings worked out from the server's own video
 * data. ranking computes the expected order of titles for a genre and a period key, and titles
 * reads the rows the tab shows. The tests wait until the two agree after sign-in, a period change,
 * a retry or a multiple choice. tracks reads the playlist table directly from the app's Room
 * database, so added videos are checked where they are stored.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import app.follow.ranking.RankingPeriod;
import app.ranking.tab.VideoRankingTabFragment;
import com.sellelor.nicotap.room.NicotapRoomDatabase;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import server.SiteServer;

/** S7: the video tab's ranking, by period, its error view, and adding videos to the playlist. */
public class VideoRankingTest extends SiteTest {

    /** The titles of the server's videos of the genre ("all": every one), by their views within the term. */
    static List<String> ranking(SiteServer server, String genre, String term) {
        // "all" keeps every video; otherwise the genre must match. Negated views put the highest
        // first: 120, 40 and 300 give 300, 120, 40. The term must be a key that every video's
        // periodViews holds, such as "hour" or "24h", since a missing key cannot be unboxed.
        return server.videos().stream().filter(v -> genre.equals("all") || genre.equals(v.genre))
                .sorted(Comparator.comparingInt((SiteServer.Video v) -> -v.periodViews.get(term)))
                .map(v -> v.title).collect(Collectors.toList());
    }

    /** The ranking tab's view. */
    static View tab(Activity main) {
        return fragment(main, VideoRankingTabFragment.class).getView();
    }

    /** The titles of the rows the ranking list shows. */
    static List<String> titles(Activity main) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(tab(main).findViewById(R.id.layout_list))) {
            TextView title = row.findViewById(R.id.title);
            // Rows without a title view are skipped, so only video rows are counted.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    static void tapIn(View root, int id) {
        root.findViewById(id).performClick();
        // idle runs the click's work before the next step.
        idle();
    }

    @Test
    public void rankingOfThePeriodAndChangingThePeriodReloads() {
        Activity main = signIn(server.user(false));
        waitUntil(() -> titles(main).equals(ranking(server, "all", "hour")));
        // The summary text must show the label of the chosen period.
        assertEquals(RankingPeriod.HOUR.getLabel(), ((TextView) tab(main).findViewById(R.id.summary_text)).getText().toString());

        // The summary button opens the period choices, and the day button picks the 24-hour
        // ranking, keyed "24h".
        tapIn(tab(main), R.id.summary_button);
        tapIn(tab(main), R.id.day_button);
        waitUntil(() -> titles(main).equals(ranking(server, "all", "24h")));
        assertEquals(RankingPeriod.DAY.getLabel(), ((TextView) tab(main).findViewById(R.id.summary_text)).getText().toString());
    }

    @Test
    public void aPeriodChosenBeforeTheLastOneAnswersShowsItsOwnRanking() {
        Activity main = signIn(server.user(false));
        waitUntil(() -> titles(main).equals(ranking(server, "all", "hour")));
        tapIn(tab(main), R.id.summary_button);
        // Both loads go out before either answers.
        tab(main).findViewById(R.id.week_button).performClick();
        tab(main).findViewById(R.id.day_button).performClick();
        waitUntil(() -> titles(main).equals(ranking(server, "all", "24h")));
        // After settle, the list must still be the day's ranking, so a late week answer has not
        // replaced it.
        VideoSearchTest.settle();
        assertEquals(ranking(server, "all", "24h"), titles(main));
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryReloads() {
        // Ranking loads fail until the server is told otherwise.
        server.failRanking(true);
        Activity main = signIn(server.user(false));
        View error = tab(main).findViewById(R.id.layout_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        server.failRanking(false);
        // The retry must hide the error view and show the refreshable list again.
        tapIn(error, R.id.reload_button);
        waitUntil(() -> titles(main).equals(ranking(server, "all", "hour")));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.layout_refresh).getVisibility());
    }

    @Test
    public void addToPlaylistPutsTheChosenVideosIntoThePlaylist() {
        Activity main = signIn(server.user(false));
        waitUntil(() -> titles(main).size() == server.videos().size());
        List<View> rows = rows(tab(main).findViewById(R.id.layout_list));
        // A long click starts multiple choice with row 0, and a plain click adds row 2.
        rows.get(0).performLongClick();
        rows.get(2).performClick();
        idle();
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.buttons_multi_select).getVisibility());

        tapIn(tab(main), R.id.add_to_playlist);
        List<String> hour = ranking(server, "all", "hour");
        // Rows follow the hourly ranking, so rows 0 and 2 are its first and third titles.
        List<String> chosen = List.of(hour.get(0), hour.get(2));
        waitUntil(() -> tracks().containsAll(chosen));
        // The multiple-choice buttons must hide once the videos are added.
        assertFalse(tab(main).findViewById(R.id.buttons_multi_select).getVisibility() == View.VISIBLE);
    }

    /** The titles in the playlist's table. */
    static List<String> tracks() {
        List<String> titles = new ArrayList<>();
        // Queries the table through the open helper; try-with-resources closes the cursor.
        try (Cursor cursor = NicotapRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT title FROM track_table")) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }
}
