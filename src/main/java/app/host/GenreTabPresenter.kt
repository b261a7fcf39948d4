/*
 * Sets up a host's list screen and keeps it in step with the host's view state. onViewCreated,
 * which Java callers see as showResults, attaches the host's adapter to the RecyclerView and wires
 * the reload, multi-select and pull-to-refresh controls. It then observes three LiveData sources.
 * Loaded items rebuild host.items, while the loading and failure flags switch progress and error
 * views on the main thread. context must be assigned before onViewCreated runs, and guest.rootView
 * must be set before multi-select mode is toggled.
 */
package app.host

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ResourceIds
import app.garnolio.GarnolioFragment
import app.list.VideoListFragment
import app.nico.content.ItemType
import app.tab.grid.ProgramGridFragment
import app.track.adapter.DividerDecoration
import app.track.adapter.FooterViewHolderFactory
import app.track.adapter.LoadMoreViewHolderFactory
import app.track.adapter.VideoListRecyclerAdapter
import app.ui.ToastWrapper
import app.util.hide
import app.util.isNetworkAvailable
import app.util.runOnMain
import app.util.setVisible
import app.util.stopRefreshing
import app.util.nonNull
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.card.MaterialCardView
import com.sellelor.nicotap.R
import app.mvvm.view.tab.IPlaylistViewModel
import com.sellelor.nicotap.mvvm.view.tab.MyListTab.VideoTagActivity
import io.reactivex.disposables.CompositeDisposable

class GenreTabPresenter(
    @JvmField var guest: ListHost
) {

    /**
     * Assigned in onViewCreated from guest.adapter; the multi-select handlers cast it to
     * VideoListRecyclerAdapter, and only do so when the host's content type is VIDEO.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    @JvmField val disposables = CompositeDisposable()
    private val mNativeAds = mutableListOf<UnifiedNativeAd>()
    /**
     * Must be set before onViewCreated, because the layout manager and the divider drawable both
     * read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context


    @JvmName("showResults")
    fun onViewCreated(view: View) {
        viewManager = LinearLayoutManager(context)
        viewAdapter = guest.adapter
        view.findViewById<RecyclerView>(ResourceIds.layout_list).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
                val divider = DividerDecoration(
                    ContextCompat.getDrawable(context, R.drawable.divider)!!
                )
                addItemDecoration(divider)
        }

        // error_screen 準備
        view.findViewById<View>(ResourceIds.layout_error)
            .findViewById<MaterialCardView>(ResourceIds.reload_button)
            .setOnClickListener {
                // The error and empty screens each hold a reload_button, so each lookup is scoped
                // to its own container first; both buttons just ask the host to show loading.
                guest.showLoading()
            }

        // empty_screen 準備
        view.findViewById<View>(ResourceIds.layout_empty)
            .findViewById<MaterialCardView>(ResourceIds.reload_button)
            .setOnClickListener { guest.showLoading() }

        // multi_select 準備
        view.findViewById<FrameLayout>(ResourceIds.buttons_multi_select)
            .hide()

        view.findViewById<LinearLayoutCompat>(ResourceIds.clear_playlist).hide()

        view.findViewById<LinearLayoutCompat>(ResourceIds.add_to_playlist)
            .setOnClickListener {
                // Adding to a playlist needs video content and a network connection; otherwise the
                // tap does nothing and the selection stays.
                if (guest.contentType == ItemType.VIDEO && isNetworkAvailable) {
                    // The selection is copied into a list before deselectAll, so clearing the
                    // selection does not empty what fetchInfoList receives.
                    val videoId = (viewAdapter as VideoListRecyclerAdapter)
                        .selectedItems
                        .toList()
                    (guest.viewState as IPlaylistViewModel).fetchInfoList(videoId)
                    (viewAdapter as VideoListRecyclerAdapter).deselectAll()
                    // With nothing selected, fetchInfoList still gets an empty list, but no toast
                    // appears.
                    if (videoId.isNotEmpty()) {
                        ToastWrapper.presets.info("プレイリストに追加しました")
                    }
                }
            }

        view.findViewById<LinearLayoutCompat>(ResourceIds.select_all)
            .setOnClickListener {
                if (guest.contentType == ItemType.VIDEO) {
                    (viewAdapter as VideoListRecyclerAdapter).selectAll()
                }
            }

        view.findViewById<LinearLayoutCompat>(ResourceIds.un_select_all)
            .setOnClickListener {
                if (guest.contentType == ItemType.VIDEO) {
                    (viewAdapter as VideoListRecyclerAdapter).deselectAll()
                }
            }

        // Passing the same colour four times makes the refresh spinner use a single colour.
        view.findViewById<SwipeRefreshLayout>(ResourceIds.layout_refresh)
            .setColorScheme(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
            )

        // The host itself is the refresh listener.
        view.findViewById<SwipeRefreshLayout>(ResourceIds.layout_refresh)
            .setOnRefreshListener(guest)

        // Observed with the host's lifecycle owner; null values are skipped.
        guest.viewState.loadableItems.nonNull().observe(guest.liveDataObserver, Observer {
            if (it != null) {
                showItems(view)

                // Clearing before addAll replaces the whole list rather than appending to it.
                guest.items.clear()
                guest.items.addAll(0, it)

                // Only these four host types get a load-more row. For example, three items in a
                // VideoListFragment give five entries: the three items, load-more, then the
                // footer.
                if (guest is VideoListFragment
                    || guest is ProgramGridFragment
                    || guest is VideoTagActivity
                    || guest is GarnolioFragment
                ) {
                    guest.items.add(LoadMoreViewHolderFactory())
                }

                guest.items.add(FooterViewHolderFactory())
                guest.adapter.notifyDataSetChanged()
                mNativeAds.size
            }

        })

        // Progress views are toggled through runOnMain, and a null flag changes nothing.
        guest.viewState.isLoading().nonNull().observe(guest.liveDataObserver, Observer {
            if (it == true) {
                runOnMain(ProgressShowAction(ProgressViews(view)))
            } else if (it == false) {
                runOnMain(ProgressHideAction(ProgressViews(view)))
            }
        })

        guest.viewState.isFailed().nonNull().observe(guest.liveDataObserver, Observer {
            if (it == true) {
                // ErrorViews receives this presenter so that its hide path can call showList.
                runOnMain(ErrorShowAction(ErrorViews(view, this)))
            } else if (it == false) {
                runOnMain(ErrorClearAction(ErrorViews(view, this)))
            }
        })

    }

    /** onChangeMultiSelectMode under the name the uploaded-videos list calls. */
    fun setActive(isActive: Boolean) = onChangeMultiSelectMode(isActive)

    /** onChangeMultiSelectMode under the name the mylist screen calls. */
    fun setMultiSelectMode(isActive: Boolean) = onChangeMultiSelectMode(isActive)

    /**
     * If guest.rootView is null, the !! throws a NullPointerException instead of skipping the
     * call.
     */
    fun onChangeMultiSelectMode (isActive: Boolean) {
        guest.rootView
            ?.findViewById<FrameLayout>(ResourceIds.buttons_multi_select)!!
            .setVisible(isActive)
    }

    /**
     * This reads the LiveData's current value, not the list that was just added. If that value is
     * null, the empty screen stays hidden.
     */
    private fun showItems(
        view: View
    ) {
        view.findViewById<View>(ResourceIds.layout_empty)
            .hide()
        view.findViewById<SwipeRefreshLayout>(ResourceIds.layout_refresh)
            .stopRefreshing()
        // Unless the items that arrived are none: then the empty screen shows over the list.
        view.findViewById<View>(ResourceIds.layout_empty)
            .setVisible(guest.viewState.loadableItems.value?.isEmpty() == true)

    }

    companion object {
        /** The error view's hide action shows the list again through the host's own step. */
        @JvmStatic
        fun showList(host: GenreTabPresenter, root: View) {
            // The refresh layout is made visible first, so the list container is showing before
            // showItems decides whether the empty screen covers it.
            root.findViewById<View>(ResourceIds.layout_refresh).setVisible(true)
            host.showItems(root)
        }
    }

}
