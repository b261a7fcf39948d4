package com.sellelor.nicotap.mvvm.screen.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ResourceIds;
import app.history.viewmodel.HistoryFragment;
import app.list.VideoListFragment;
import app.mvvm.view.MainActivityChild;
import app.ranking.tab.VideoRankingTabFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sellelor.nicotap.R;

/**
 * Video tab of the main screen: a tab strip over a pager whose page 0 is the video ranking, page 1
 * the video search and page 2 the watch history.
 * MainActivity reaches that page through adapter to hand it the category chosen in GenreActivity.
 */
public final class VideoPagerFragment extends Fragment implements MainActivityChild {
    public FragmentPagerItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the view, so a category event that arrives early finds the adapter.
        FragmentPagerItems items = FragmentPagerItems.with(getContext())
                .add("ランキング", VideoRankingTabFragment.class)
                .add("検索", VideoListFragment.class)
                .add("履歴", HistoryFragment.class)
                .create();
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selector_tab_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager pager = view.findViewById(ResourceIds.viewPagerVideo);
        pager.setAdapter(adapter);
        ((SmartTabLayout) view.findViewById(ResourceIds.tabLayoutVideo)).setViewPager(pager);
    }

    /**
     * Selecting the video tab again scrolls the shown page's list back to the top.
     */
    @Override
    public void onClickButtonDouble() {
        View view = getView();
        if (view == null) {
            return;
        }
        ViewPager pager = view.findViewById(ResourceIds.viewPagerVideo);
        Fragment page = adapter.getPage(pager.getCurrentItem());
        if (page instanceof VideoRankingTabFragment) {
            ((VideoRankingTabFragment) page).scrollTop();
        } else if (page instanceof VideoListFragment) {
            ((VideoListFragment) page).scrollTop();
        }
    }
}
