/*
 * Shows a video ranking for one category and period, with buttons to choose the period, open genre
 * selection and act on multi-selected videos. The view model comes from the host activity and
 * holds the period, button visibility, loading flags and the current source LiveData. A new period
 * seen by the view's observer, or a Category arriving on the event bus, leads to reload. Reload
 * starts a RankingFetcher and points vm.source at a fresh LiveData. onAttach must run before the
 * view and click callbacks, because it creates the adapter, overlay checker and more-action
 * listener that those handlers use.
 */
package app.ranking.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import app.comment.FragmentOverlayChecker
import app.comment.genreIcon
import app.follow.RankingFetcher
import app.follow.ranking.RankingPeriod
import app.host.GenreTabFragment
import app.host.GenreTabGuest
import app.mvvm.view.CategoryListener
import app.mvvm.view.MoreActionButtonListener
import app.nico.content.ItemType
import app.nico.content.Category
import app.player.state.AppStateManager
import app.playback.Buses
import app.resource.Resource
import app.track.adapter.LoadMoreViewHolder
import app.track.adapter.VideoListRecyclerAdapter
import app.ui.ToastWrapper
import app.ui.makeVisibleIf

import com.google.android.material.card.MaterialCardView
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.R
import com.sellelor.nicotap.mvvm.view.GenreActivity
import com.sellelor.nicotap.mvvm.view.MainActivity
import com.sellelor.nicotap.mvvm.view.tab.DougaRankingTab.DougaRankingTabViewModel
import com.sellelor.nicotap.nico.VideoInfo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class VideoRankingTabFragment:
    GenreTabFragment(),
    GenreTabGuest,
    CategoryListener,
    VideoListRecyclerAdapter.OnClickItemListener,
    LoadMoreViewHolder.OnClickLoadMoreListener{

    /**
     * Scoped to the host activity through ViewModelProviders, so its state outlives this
     * fragment's view; assigned in onAttach.
     */
    private lateinit var vm: DougaRankingTabViewModel
    /**
     * view!! throws if called before onCreateView has returned a view or after the view is
     * destroyed.
     */
    override fun getContentView() = view!!
    override fun getViewModel() = vm
    /**
     * The same list instance is passed to the adapter in onAttach and returned by getListItems.
     */
    private val items = mutableListOf<Any>()
    override fun getListItems() = items
    override fun getContentType() = ItemType.VIDEO
    /**
     * Starts as ALL and changes only in changeCategory; reload reads it when it builds the
     * fetcher.
     */
    private var category: Category = Category.ALL
    /**
     * Kept so that onViewCreated can show the icon of a category that was chosen while no view
     * existed.
     */
    private var icon = category.genreIcon
    private lateinit var manager: FragmentManager
    /**
     * Holds the event-bus subscription made in onCreate; clearing it in onDestroy stops the bus
     * from calling changeCategory on a destroyed fragment.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
    fun scrollTop() {
        // Does nothing when there is no view.
        view?.findViewById<RecyclerView>(R.id.layout_list)?.scrollToPosition(0)
    }

    override fun getGuest(): GenreTabGuest = this
    override fun getSelf(): LifecycleOwner = viewLifecycleOwner
    private lateinit var ctx: Context
    /**
     * The cast requires the context to be a FragmentActivity; any other context throws
     * ClassCastException before the lateinit fields are set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as FragmentActivity
        vm = ViewModelProviders.of(activity).get(DougaRankingTabViewModel::class.java)
        manager = activity.supportFragmentManager
        ctx = activity
        // The fragment is passed in as both the item-click listener and the load-more listener.
        adapter = VideoListRecyclerAdapter(ctx, this, items, false, null, this)
        overlayPermissionChecker = FragmentOverlayChecker(ctx, this)
        moreActionButtonListener = MoreActionButtonListener(ctx, overlayPermissionChecker, manager, vm)
    }

    private lateinit var adapter: RecyclerView.Adapter<*>
    override fun getArrayAdapter() = adapter

    /**
     * Returns before touching the loading flags while no period is set. Otherwise it clears the
     * failure flag and marks loading before the new fetch starts; results reach vm through
     * vm.source.
     */
    override fun reload() {
        val period = vm.period.value?: return
        vm.isFailed.value = false
        vm.isLoading.value = true
        // Each reload gets a new LiveData that replaces vm.source. postValue lets the
        // subscription deliver from any thread, and only the latest posted value reaches observers
        // on the main thread.
        val liveData = MutableLiveData<Resource<List<VideoInfo>>>()
        // throws if the ranking API is not set up
        Nicotap.niconico.ranking!!
        Observable.create(RankingFetcher(category, period))
            .subscribeBy(
                onError = { liveData.postValue(Resource.error(it)) },
                onComplete = {},
                onNext = { liveData.postValue(Resource.success(it)) }
            )
        // Detaching vm from the old source first keeps a late result of an earlier fetch from
        // reaching vm. observeForever is not bound to a lifecycle, so without removeObserver each
        // reload would leave one more registration.
        vm.source?.removeObserver(vm)
        vm.source = liveData
        liveData.observeForever(vm)
    }

    private lateinit var overlayPermissionChecker: FragmentOverlayChecker
    private lateinit var moreActionButtonListener: MoreActionButtonListener
    /**
     * Only request code 1 is handled. When it returns and the overlay checker now reports the
     * permission, the popup that needed it is opened again; any other code, or a permission that
     * is still missing, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (overlayPermissionChecker.hasPermission(ctx)) {
                    moreActionButtonListener.retryOpenPopup()
                }
            }
        }
    }
    override fun onClickItem(info: VideoInfo, contentType: ItemType) {
            // Nothing is sent once the fragment is detached. Otherwise Stop is sent before the
            // player is opened for this video.
            activity?.let {
                AppStateManager.instance.apply {
                    sendCommand(AppStateManager.Stop())
                    sendCommand(AppStateManager.OpenPlayerActivity(videoId = info.id, isLive = false))
                }
            }
    }

    override fun onClickMoreActionButton(info: VideoInfo, myListGroupId: String?) {
        moreActionButtonListener.doAction(info, myListGroupId)
    }

    override fun onChangeMultiSelectMode(isActive: Boolean) {
        host.onChangeMultiSelectMode(isActive)
    }

    /**
     * Only vm.category is written here; this fragment's own category field changes in
     * changeCategory.
     */
    override fun onCategorySelected(genre: Category) {
        vm.category.value = genre
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.list_video_ranking, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only Category events act; other event types fall through the when. The empty onError
        // keeps RxJava from raising a missing-handler error when the bus fails.
        Buses.eventBus.subscribeBy(onError = { _: Throwable -> }, onNext = {
            when (it) {
                is Category -> {
                    changeCategory(it)
                }
            }
        }).addTo(disposables)
    }

    /**
     * The category, and so the next fetch, changes even when there is no view; the icons update
     * only when a view exists. Reload runs even if the same category arrives again, unlike the
     * period path, which distinctUntilChanged filters.
     */
    fun changeCategory(genre: Category) {
        category = genre
        view?.let {
            icon = genre.genreIcon
            it.findViewById<AppCompatImageView>(R.id.summary_icon).setImageResource(icon)
            it.findViewById<AppCompatImageView>(R.id.genre_icon).setImageResource(icon)
        }
        reload()
        scrollTop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the stored icon, so a category chosen while the view was absent still shows.
        view.findViewById<AppCompatImageView>(R.id.summary_icon).setImageResource(icon)
        view.findViewById<AppCompatImageView>(R.id.genre_icon).setImageResource(icon)

        // The id given to each ActionClickListener selects its action: 1 toggles the order
        // buttons, 2 opens genre selection, 3 to 5 pick WEEK, DAY and HOUR, 6 adds the selection,
        // 7 selects all, and 0 clears the selection.
        view.findViewById<MaterialCardView>(R.id.summary_button).setOnClickListener(ActionClickListener(1, this))
        view.findViewById<MaterialCardView>(R.id.genre_button).setOnClickListener(ActionClickListener(2, this))
        view.findViewById<AppCompatTextView>(R.id.week_text).text = RankingPeriod.WEEK.label
        view.findViewById<MaterialCardView>(R.id.week_button).setOnClickListener(ActionClickListener(3, this))
        view.findViewById<AppCompatTextView>(R.id.day_text).text = RankingPeriod.DAY.label
        view.findViewById<MaterialCardView>(R.id.day_button).setOnClickListener(ActionClickListener(4, this))
        view.findViewById<AppCompatTextView>(R.id.hour_text).text = RankingPeriod.HOUR.label
        view.findViewById<MaterialCardView>(R.id.hour_button).setOnClickListener(ActionClickListener(5, this))

        // distinctUntilChanged skips repeated values. Observing delivers the current period once
        // the view is started, which performs the initial reload.
        Transformations.distinctUntilChanged(vm.isVisibleButtons).observe(viewLifecycleOwner, OrderButtonsObserver(view))
        // vm outlives the view, so a recreated view gets the stored period again from the new
        // distinct wrapper and reloads once more.
        Transformations.distinctUntilChanged(vm.period).observe(viewLifecycleOwner, Observer {
            view.findViewById<AppCompatTextView>(R.id.summary_text).text = it.label
            reload()
            scrollTop()
        })

        view.findViewById<LinearLayoutCompat>(R.id.add_to_playlist).setOnClickListener(ActionClickListener(6, this))
        view.findViewById<LinearLayoutCompat>(R.id.select_all).setOnClickListener(ActionClickListener(7, this))
        view.findViewById<LinearLayoutCompat>(R.id.un_select_all).setOnClickListener(ActionClickListener(0, this))
    }

    /**
     * Reads the fragment's private adapter and vm, so it only works after onAttach has run.
     */
    class ActionClickListener(private val id: Int, private val fragment: VideoRankingTabFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            when (id) {
                0 -> (fragment.adapter as VideoListRecyclerAdapter).unSelectAll()
                // Toggles only when a value is set; a null visibility leaves the buttons as they
                // are.
                1 -> fragment.vm.isVisibleButtons.value?.let { fragment.vm.isVisibleButtons.value = !it }
                // Requires the host to be MainActivity. The buttons are hidden after the genre
                // screen has been started.
                2 -> (fragment.activity as MainActivity).let {
                    it.startActivity(Intent(it, GenreActivity::class.java))
                    fragment.vm.changeButtonsVisibleState(false)
                }
                // changePeriod runs first, and then the period buttons are hidden.
                3 -> fragment.vm.changePeriod(RankingPeriod.WEEK).also {
                    fragment.vm.changeButtonsVisibleState(false)
                }
                4 -> fragment.vm.changePeriod(RankingPeriod.DAY).also {
                    fragment.vm.changeButtonsVisibleState(false)
                }
                5 -> fragment.vm.changePeriod(RankingPeriod.HOUR).also {
                    fragment.vm.changeButtonsVisibleState(false)
                }
                6 -> {
                    // toList copies the selection before unSelectAll runs, so clearing the adapter
                    // does not empty the list passed to fetchInfoList.
                    val selectedVideos = (fragment.adapter as VideoListRecyclerAdapter).selectedItems.toList()
                    fragment.vm.fetchInfoList(selectedVideos)
                    (fragment.adapter as VideoListRecyclerAdapter).unSelectAll()
                    // fetchInfoList is called even for an empty selection, but the toast appears
                    // only when at least one video was selected.
                    if (selectedVideos.isNotEmpty()) {
                        ToastWrapper.presets.info("プレイリストに追加しました")
                    }
                }
                7 -> (fragment.adapter as VideoListRecyclerAdapter).selectAll()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Shows the order-button row for true and hides it for false; the distinctUntilChanged wrapper
     * means it runs only when the value actually changes.
     */
    class OrderButtonsObserver(private val view: View): Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            val linearLayout = view.findViewById<LinearLayoutCompat>(R.id.order_buttons)
            linearLayout.makeVisibleIf(t)
        }
    }

    /**
     * Load-more clicks have no effect in this tab.
     */
    override fun onLoadMoreClick() {
        // ignore
    }
}
