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
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.follow.SortOrder;
import app.list.VideoListFragment;
import app.mvvm.view.information.InformationFragment;
import com.sellelor.nicotap.mvvm.view.tab.MyListTab.VideoTagActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import server.SiteServer;

/** S9: the video tab's search page: a keyword lists the videos whose tags or title match; no match shows the empty view;
 * typing lists suggestions; the chosen order is kept; a search is kept in the history, which searches again and deletes.
 * S10: a tag of a video's introduction opens the videos with that tag. */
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

    @Test
    public void theChosenOrderIsKeptForTheNextSearch() {
        Activity main = signIn(server);
        View page = search(main, "game");
        page.findViewById(R.id.videoOrderButton).performClick();
        idle();
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.orderList);
        int fewestViews = SortOrder.orders().indexOf(SortOrder.VIEW_COUNT_SMALL);
        orders.performItemClick(orders.getChildAt(fewestViews), fewestViews, fewestViews);
        List<String> fewestFirst = server.videos().stream()
                .filter(v -> v.tags.contains("game") || v.title.toLowerCase().contains("game"))
                .sorted(Comparator.comparingInt((SiteServer.Video v) -> v.views))
                .map(v -> v.title).collect(Collectors.toList());
        waitUntil(() -> titles(page).equals(fewestFirst));
        // A new search page reads the kept order.
        View again = search(Device.launch(), "game");
        waitUntil(() -> titles(again).equals(fewestFirst));
    }

    @Test
    public void aSearchMadeBeforeTheLastOneAnswersListsItsOwnVideos() {
        View page = search(signIn(server), "");
        EditText query = page.findViewById(R.id.query);
        // Both searches go out before either answers.
        query.setText("game");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        query.setText("platformer");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> platformer = server.videos().stream().filter(v -> v.tags.contains("platformer")
                || v.title.toLowerCase().contains("platformer")).map(v -> v.title).collect(Collectors.toList());
        waitUntil(() -> titles(page).equals(platformer));
        // The first search's answer, however late, does not replace them.
        settle();
        assertEquals(platformer, titles(page));
    }

    /** Runs the main looper for a second, while late answers arrive. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aKeptSearchSearchesAgainAndItsDeleteIconRemovesIt() {
        Activity main = signIn(server);
        View page = search(main, "platformer");
        waitUntil(() -> titles(page).size() == 1);
        page.findViewById(R.id.clear_button).performClick();
        idle();
        // The newest search comes first (the history lives as long as the app's database).
        ListView histories = page.findViewById(R.id.videoSearchHistories);
        waitUntil(() -> histories.getVisibility() == View.VISIBLE && "platformer".equals(firstHistory(histories)));
        int kept = histories.getAdapter().getCount();
        histories.performItemClick(histories.getAdapter().getView(0, null, histories), 0, 0);
        idle();
        assertEquals("platformer", ((EditText) page.findViewById(R.id.query)).getText().toString());
        waitUntil(() -> titles(page).size() == 1);
        page.findViewById(R.id.clear_button).performClick();
        idle();
        waitUntil(() -> "platformer".equals(firstHistory(histories)));
        histories.getAdapter().getView(0, null, histories).findViewById(R.id.deleteIcon).performClick();
        waitUntil(() -> histories.getAdapter().getCount() < kept && !"platformer".equals(firstHistory(histories)));
    }

    static String firstHistory(ListView histories) {
        return histories.getAdapter().getCount() == 0 ? null : ((TextView) histories.getAdapter()
                .getView(0, null, histories).findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void resultsComeAHundredAtATimeAndLoadMoreAddsTheNext() {
        for (int i = 0; i < 101; i++) {
            SiteServer.Video video = new SiteServer.Video();
            video.id = "sm" + (5000 + i);
            video.title = "Clip " + i;
            video.tags.add("clips");
            video.uploaded = "2020-01-01T00:00:00+09:00";
            server.videos().add(video);
        }
        View page = search(signIn(server), "clips");
        RecyclerView list = page.findViewById(R.id.layout_list);
        // The videos, then the load-more row and the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 102);
        list.scrollToPosition(100);
        View loadMore = rows(list).stream().map(row -> (View) row.findViewById(R.id.load_more_container))
                .filter(v -> v != null).findFirst().get();
        loadMore.performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 103);
    }

    @Test
    public void aTagOfTheIntroductionListsTheVideosWithIt() {
        SiteServer.Video video = server.videos().get(1);
        String tag = video.tags.get(0);
        Activity player = WatchVideoTest.watch(server, video.title);
        ViewGroup tags = fragment(player, InformationFragment.class).getView().findViewById(R.id.tags);
        waitUntil(() -> tags.getChildCount() == video.tags.size());
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals(tag)) {
                tags.getChildAt(i).performClick();
            }
        }
        Activity tagged = Device.next();
        assertEquals(VideoTagActivity.class, tagged.getClass());
        List<String> expected = server.videos().stream().filter(v -> v.tags.contains(tag))
                .sorted(Comparator.comparingInt((SiteServer.Video v) -> -v.views)).map(v -> v.title).collect(Collectors.toList());
        waitUntil(() -> titles(tagged.findViewById(R.id.layout_refresh_fragment_tag_video)).equals(expected));
    }

    @Test
    public void typingListsTheWordsThatBeginWithTheText() {
        Activity main = signIn(server);
        View page = search(main, "");
        ((EditText) page.findViewById(R.id.query)).setText("pu");
        ListView suggestions = page.findViewById(R.id.suggestions);
        waitUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 2);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            words.add(((TextView) suggestions.getAdapter().getView(i, null, suggestions).findViewById(R.id.content)).getText().toString());
        }
        assertEquals(List.of("puzzle", "Puzzle game, all endings"), words);
    }

    @Test
    public void aBusySiteShowsTheErrorView() {
        server.busyAddresses.add("/video/contents/search");
        View page = search(signIn(server), "game");
        waitUntil(() -> page.findViewById(R.id.layout_error).isShown());
        assertEquals(List.of(), titles(page));
    }
}
