/*
 * Covers the genre screen opened from the ranking tab. One test adds a favourite from the full
 * list and removes it from the favourites list. It checks each change both in
 * favorite_category_table and on screen. The other test picks a genre, which closes the screen and
 * reloads the main ranking. Both tests sign in first and wait for the ranking titles before
 * tapping the genre button.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static com.sellelor.nicotap.VideoRankingTest.ranking;
import static com.sellelor.nicotap.VideoRankingTest.tab;
import static com.sellelor.nicotap.VideoRankingTest.tapIn;
import static com.sellelor.nicotap.VideoRankingTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.nico.content.Category;
import com.sellelor.nicotap.mvvm.view.GenreActivity;
import com.sellelor.nicotap.room.NicotapRoomDatabase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** S8: the genre button's categories screen, its favourites kept in the database, and the chosen genre's ranking. */
public class CategoriesTest extends SiteTest {

    private Activity openCategories(Activity main) {
        // The genre button is tapped only once the ranking has loaded.
        waitUntil(() -> !titles(main).isEmpty());
        tapIn(tab(main), R.id.genre_button);
        Activity genres = next();
        assertTrue(genres instanceof GenreActivity);
        return genres;
    }

    /** The favourites kept in the database. */
    private static List<String> favorites() {
        List<String> values = new ArrayList<>();
        // Queries the table directly through the shared instance, so the test sees what was
        // written rather than what a view shows.
        try (Cursor cursor = NicotapRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT value FROM favorite_category_table")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.categoryName)).getText().toString();
    }

    @Test
    public void favouritesAreAddedAndDeleted() {
        Activity genres = openCategories(signIn(server.user(false)));
        ListView all = genres.findViewById(R.id.categories);
        ListView favorites = genres.findViewById(R.id.favorite_categories);
        // The full list has one row per Category value.
        assertEquals(Category.values().length, all.getAdapter().getCount());

        // Rows follow Category order, so the ordinal picks the ANIMAL row. rows() lays the list
        // out 4000 pixels high, so the row must fall within that height.
        rows(all).get(Category.ANIMAL.ordinal()).findViewById(R.id.favorite_toggle).performClick();
        // Stored under the enum name but shown as Category.ANIMAL.text.
        waitUntil(() -> favorites().contains("ANIMAL"));
        // The favourites list is shown only while it has an entry.
        waitUntil(() -> favorites.getVisibility() == View.VISIBLE);
        assertEquals(Category.ANIMAL.text, name(rows(favorites).get(0)));

        // Removing uses the toggle in the favourites list itself.
        rows(favorites).get(0).findViewById(R.id.favorite_toggle).performClick();
        waitUntil(() -> !favorites().contains("ANIMAL"));
        waitUntil(() -> favorites.getVisibility() != View.VISIBLE);
        // An empty favourites list hides itself and shows the no-item message.
        assertTrue(Device.shown(genres, R.id.no_item_message));
    }

    @Test
    public void chosenCategoryReloadsTheRankingForThatGenre() {
        Activity main = signIn(server.user(false));
        Activity genres = openCategories(main);
        ListView all = genres.findViewById(R.id.categories);
        int music = Category.MUSIC_SOUND.ordinal();
        // Position and id are both the ordinal.
        all.performItemClick(rows(all).get(music), music, music);
        idle();
        assertTrue(genres.isFinishing());
        // The main screen reloads the hourly ranking for music_sound.
        waitUntil(() -> titles(main).equals(ranking(server, "music_sound", "hour")));
    }
}
