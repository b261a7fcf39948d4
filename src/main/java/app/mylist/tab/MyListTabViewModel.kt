/*
 * Loads one mylist's title and videos for a tab and exposes the loading, failure and item state as
 * LiveData. reload starts two Rx streams: one posts the title, and the other fills a fresh
 * LiveData of Resource that this object observes through onChanged. That observation is dropped
 * once a SUCCESS or ERROR result arrives, or when the next reload begins. fetchInfo and
 * fetchInfoList save videos through a Room-backed repository on the IO dispatcher.
 */
package app.mylist.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.VideoInfoRepository
import app.follow.SortOrder
import app.mvvm.view.tab.BaseListFragment.ListViewState
import app.mvvm.view.tab.InfoLoader
import app.mylist.api.DefaultMylistNameSource
import app.mylist.api.MylistIdFetcher
import app.mylist.api.MylistNameSource
import app.mylist.api.MylistVideosFetcher
import app.resource.Resource
import app.resource.Resource.Status.ERROR
import app.resource.Resource.Status.SUCCESS
import app.video.data.ErrorPostHandler
import app.follow.NoOpAction
import app.video.data.ListPostHandler
import app.video.data.ResourceStatus
import com.sellelor.nicotap.Nicotap
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.toriaezuId
import com.sellelor.nicotap.room.NicotapRoomDatabase
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyListTabViewModel(app: Application) :
    AndroidViewModel(app),
    InfoLoader, ListViewState, Observer<Resource<List<VideoInfo>>> {

    private val app = app
    private val parentJob = Job()
    private val scope = CoroutineScope(parentJob + Dispatchers.Main)
    private val videoInfoRepository = ResourceStatus.idle
    @JvmField val isFailed = MutableLiveData<Boolean>().also { it.value = false }
    private val isLoading = MutableLiveData<Boolean>().also { it.value = true }
    @JvmField val onSuccess = MutableLiveData<Unit>()
    private val items = MutableLiveData<List<LoadableInfo>>()
    val title = MutableLiveData<String>("")
    private var resultSource: LiveData<Resource<List<VideoInfo>>>? = null
    val playlistRepository = VideoInfoRepository(
        NicotapRoomDatabase.getInstance(app).videoDao()
    )

    /**
     * A null resource or status counts as still loading. Any other status besides SUCCESS and
     * ERROR leaves the state unchanged.
     */
    override fun onChanged(resource: Resource<List<VideoInfo>>?) {
        when (resource?.status) {
            null -> {
                isFailed.postValue(false)
                isLoading.postValue(true)
            }
            SUCCESS -> {
                isFailed.postValue(false)
                isLoading.postValue(false)
                // The fetched VideoInfo list is cast and published as the tab's loadable items.
                items.postValue(resource!!.data as List<LoadableInfo>?)
                // The source is observed with observeForever, which has no lifecycle owner, so it
                // is detached here by hand once the load has finished.
                resultSource?.removeObserver(this)
                resultSource = null
            }
            ERROR -> {
                isFailed.postValue(true)
                isLoading.postValue(false)
                resultSource?.removeObserver(this)
                resultSource = null
            }
            else -> Unit
        }
    }

    override fun getLoadableItems(): LiveData<List<LoadableInfo>> = this.items
    override fun isEmpty(): LiveData<Boolean> = this.isLoading
    override fun isFailed(): LiveData<Boolean> = this.isFailed

    /**
     * The flags are reset before any request starts, so the view shows loading at once, even while
     * the title and videos are still pending.
     */
    fun reload(id: String, order: SortOrder) {
        isFailed.postValue(false)
        isLoading.postValue(true)
        when (id) {
            // The toriaezu id selects the default name source, and any other id looks up that
            // list's own name.
            toriaezuId() -> Observable.create(DefaultMylistNameSource.INSTANCE)
            else -> Observable.create(MylistNameSource(id))
        }
            .subscribeBy(
                // A title that fails to load stays as it was; the videos' load shows the failure.
                onError = {},
                onNext = {
                    title.postValue(it)
                }
            )
        // Detaches the previous load's source so its late results can no longer overwrite the
        // state of this new load.
        resultSource?.removeObserver(this)
        MutableLiveData<Resource<List<VideoInfo>>>().also {
            val api = Nicotap.niconico.mylistApi
            when (id) {
                // The toriaezu list is read through the API's toriaezu endpoint, and other ids are
                // fetched by id. Both fetchers use the same sort order.
                toriaezuId() -> Observable.create(MylistVideosFetcher(api.toriaezu, order))
                else -> Observable.create(MylistIdFetcher(id, order))
            }.subscribeBy(
                onError = ErrorPostHandler(it),
                onComplete = NoOpAction.INSTANCE,
                onNext = ListPostHandler(it)
            )
            // Observed until a success or error result arrives in onChanged
            resultSource = it
            it.observeForever(this)
        }
    }

    /**
     * The insert runs on the IO dispatcher inside the shared scope. The returned Job lets callers
     * wait for it or cancel it.
     */
    override fun fetchInfo(videoInfo: VideoInfo): Job {
        return scope.launch(Dispatchers.IO) { playlistRepository.insert(videoInfo) }
    }

    override fun fetchInfoList(videoInfos: List<VideoInfo>): Job {
        return scope.launch(Dispatchers.IO) { playlistRepository.insertAll(videoInfos) }
    }
}
