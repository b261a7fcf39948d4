/*
 * Hosts a four-page ViewPager of list fragments under a tab strip with custom icon-and-title tabs,
 * opening on the third page. onViewCreated builds the pager adapter from fragment classes,
 * installs the tab views, and sends both tab clicks and page changes into onPageSelected.
 * onPageSelected stores the last selected index in prevPosition; when the same index arrives twice
 * in a row, that page's list scrolls to the top. onClickButtonDouble reuses this by replaying the
 * current index.
 */
package app.ui.livetab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sellelor.nicotap.R
import app.ResourceIds
import app.list.VideoListFragment
import app.mvvm.view.MainActivityChild
import app.tab.grid.ProgramGridFragment
import app.tab.program.ProgramListFragment
import app.tab.search.SearchListFragment
import app.ui.tab.live.LiveTabFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

open class LiveTabSelectorFragment : Fragment(), MainActivityChild, ViewPager.OnPageChangeListener {
    /**
     * Index of the page shown first, and the fallback when no pager is found; with the item order
     * below this is the LiveTabFragment page.
     */
    val defaultPosition = 2

    /**
     * Null until the first selection, so the first call to onPageSelected only records the index
     * and never scrolls.
     */
    var prevPosition: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_selector_tab_live, container, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Without a view this returns without recording anything.
        view?.findViewById<ViewPager>(ResourceIds.viewPagerLive)?.let { pager ->
            prevPosition?.let { prev ->
                // Selecting the already selected tab again scrolls its list back to the top
                if (position == prev) {
                    (pager.adapter?.instantiateItem(pager, position) as Fragment).let {
                        // For a page that already exists, instantiateItem hands back the fragment
                        // already attached to the pager. The grid page matches no branch and falls
                        // through to else, so selecting it again does nothing.
                        when (it) {
                            is SearchListFragment -> it.view?.findViewById<RecyclerView>(ResourceIds.layout_list)?.scrollToPosition(0)
                            is VideoListFragment -> it.scrollTop()
                            is LiveTabFragment -> it.view?.findViewById<RecyclerView>(ResourceIds.layout_list)?.scrollToPosition(0)
                            is ProgramListFragment -> it.view?.findViewById<RecyclerView>(ResourceIds.layout_list)?.scrollToPosition(0)
                            else -> {}
                        }
                    }
                }
            }
            // Recorded on every call, including repeats, so each further repeat of the same index
            // scrolls again.
            prevPosition = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onClickButtonDouble() {
        // Replays the current index, which equals prevPosition once a page has been selected, so
        // the scroll-to-top branch runs; with no view it passes defaultPosition, and
        // onPageSelected returns at once because it finds no pager.
        onPageSelected(view?.findViewById<ViewPager>(ResourceIds.viewPagerLive)?.currentItem ?: defaultPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The child fragment manager makes the page fragments belong to this fragment.
        val fm = childFragmentManager
        // This order fixes page indices 0 to 3, which the tab view switch and defaultPosition rely
        // on.
        val items = FragmentPagerItems.with(context).apply {
            add("ランキング", SearchListFragment::class.java)
            add("検索", ProgramGridFragment::class.java)
            add("フォロー中", LiveTabFragment::class.java)
            add("公式", ProgramListFragment::class.java)
        }.create()

        val adapter = FragmentPagerItemAdapter(fm, items)
        requireView().findViewById<ViewPager>(ResourceIds.viewPagerLive)!!.apply {
            this.adapter = adapter
        }

        requireView().findViewById<SmartTabLayout>(ResourceIds.tabLayoutLive)!!.apply {
            setCustomTabView(object : SmartTabLayout.TabProvider {
                // Called once per page; an index outside 0 to 3 would keep the layout's default
                // icon and title.
                override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                    val context = this@LiveTabSelectorFragment.context
                    val inflater = LayoutInflater.from(context)
                    val tabView = inflater.inflate(R.layout.tab, container, false)

                    val tabIcon = tabView.findViewById(R.id.icon) as ImageView
                    val tabTitle = tabView.findViewById(R.id.title) as TextView

                    val resources = this@LiveTabSelectorFragment.resources
                    when(position) {
                        0 -> {
                            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.crown2, null))
                            // Only this icon has its padding cleared.
                            tabIcon.setPadding(0, 0, 0, 0)
                            tabTitle.text = "ランク"
                        }
                        1 -> {
                            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_search_24, null))
                            tabTitle.text = "検索"
                        }
                        2 -> {
                            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_insert_emoticon_24, null))
                            tabTitle.text = "フォロー"
                        }
                        3 -> {
                            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.verified, null))
                            tabTitle.text = "公式"
                        }
                    }

                    return tabView
                }
            })

            // Clicking the tab already shown causes no page change, so this call is what lets that
            // click scroll the list up.
            setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
                override fun onTabClicked(position: Int) {
                    onPageSelected(position)
                }
            })

            requireView().findViewById<ViewPager>(ResourceIds.viewPagerLive)!!.let {
                // Added before currentItem is set, so the move to defaultPosition reaches
                // onPageSelected and is recorded in prevPosition.
                it.addOnPageChangeListener(this@LiveTabSelectorFragment)
                setViewPager(it)
                it.currentItem = defaultPosition
            }
        }
    }
}
