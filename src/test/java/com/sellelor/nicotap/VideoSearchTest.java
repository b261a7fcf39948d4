package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.rows;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.list.VideoListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import server.SiteServer;

/** S9: the video tab's search page: a keyword lists the videos whose tags or title match; no match shows the empty view. */
public class VideoSearchTest extends SiteTest {

    /** Opens the video tab's search page (the tab after the ranking) and searches the keyword; returns the page's view. */
    static View search(Activity main, String keyword) {
        ((SmartTabLayout) main.findViewById(R.id.tabLayoutVideo)).getTabAt(1).performClick();
        idle();
        View page = fragment(main, VideoListFragment.class).getView();
        EditText query = page.findViewById(R.id.query);
        query.setText(keyword);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return page;
    }

    /** The titles of the rows the search list shows. */
    static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        for (View row : rows((ViewGroup) page.findViewById(R.id.layout_list))) {
            TextView title = row.findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void keywordListsTheVideosWhoseTagsOrTitleMatch() {
        Activity main = signIn(server);
        View page = search(main, "game");
        // Tagged "game" or with "game" in the title, most viewed first (the order until one is chosen).
        List<String> expected = server.videos().stream()
                .filter(v -> v.tags.contains("game") || v.title.toLowerCase().contains("game"))
                .sorted(Comparator.comparingInt((SiteServer.Video v) -> -v.views))
                .map(v -> v.title).collect(Collectors.toList());
        assertEquals(2, expected.size());
        waitUntil(() -> titles(page).equals(expected));
        assertEquals(View.GONE, page.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void noResultShowsTheEmptyView() {
        Activity main = signIn(server);
        View page = search(main, "nothing-has-this");
        View empty = page.findViewById(R.id.layout_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), titles(page));
    }
}
