/*
 * Loads video search results into LiveData for a list screen and stores video info in the local
 * Room database. loadMore starts an Rx search whose result LiveData this ViewModel observes
 * itself. onChanged turns each Resource into the loading, failed and item values the view reads
 * through the ListViewState getters. The fetch methods write to the database on an IO coroutine
 * and do not touch those values.
 */
package app.mylist.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.AppSettings
import app.data.VideoInfoRepository
import app.follow.SortOrder
import app.follow.VideoSearchObservable
import app.mvvm.view.tab.InfoLoader
import app.host.ListViewState
import app.prefs.AppPreferences
import app.resource.Resource
import app.follow.NoOpAction
import app.video.data.ErrorPostHandler
import app.video.data.ListPostHandler
import app.video.data.ResourceStatus
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.room.NicotapRoomDatabase
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlaylistViewModel(val app: Application) : AndroidViewModel(app), InfoLoader, ListViewState,
    Observer<Resource<List<VideoInfo>>> {

    /**
     * Replaced as a whole by the data of each successful result, so the view gets the full list
     * rather than just the new page.
     */
    val items: MutableLiveData<List<LoadableInfo>> = MutableLiveData()
    @JvmField val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isFailed: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Parent of every coroutine started from scope, so cancelling it would cancel pending database
     * writes.
     */
    private val parentJob = Job()
    private val scope = CoroutineScope(parentJob + Dispatchers.Main)
    private val playlistRepository: VideoInfoRepository =
        VideoInfoRepository(NicotapRoomDatabase.getDatabase(app).videoDao())
    private val workScheduler: ResourceStatus = ResourceStatus

    // Sort order stored in the preferences, VIEW_COUNT_BIG when nothing is saved yet
    private var order = SortOrder.valueOf(
        AppPreferences.sharedPreferences.getString(AppSettings.sortOrders.searchOrder.key, SortOrder.VIEW_COUNT_BIG.name)!!
    )
    /**
     * LiveData of the request in flight, or null once a success or error has arrived and the
     * observer has been removed.
     */
    private var resultSource: LiveData<Resource<List<VideoInfo>>>? = null

    /**
     * Set directly rather than posted, so an observer that attaches right after construction sees
     * a loading state.
     */
    init {
        isFailed.value = false
        isLoading.value = true
    }

    /**
     * Search errors go to ErrorPostHandler and emitted lists go to ListPostHandler, both writing
     * into result; completion does nothing.
     */
    fun loadMore(id: String, currentList: List<VideoInfo>) {
        isFailed.postValue(false)
        isLoading.postValue(true)
        val result = MutableLiveData<Resource<List<VideoInfo>>>()
        Observable.create(VideoSearchObservable<Any>(order, currentList, id))
            .subscribeBy(ErrorPostHandler(result), NoOpAction.INSTANCE, ListPostHandler(result))
        resultSource = result
        // observeForever is tied to no lifecycle, so the observer stays until onChanged removes
        // it.
        resultSource?.observeForever(this)
    }

    /**
     * Returns the Job so callers can wait for or cancel the insert.
     */
    override fun fetchInfo(videoInfo: VideoInfo): Job = scope.launch(Dispatchers.IO) {
        playlistRepository.insert(videoInfo)
    }

    override fun fetchInfoList(videoInfos: List<VideoInfo>): Job = scope.launch(Dispatchers.IO) {
        playlistRepository.insertAll(videoInfos)
    }

    override fun getLoadableItems(): LiveData<List<LoadableInfo>> = items
    override fun isLoading(): LiveData<Boolean> = isLoading
    override fun isFailed(): LiveData<Boolean> = isFailed

    /**
     * A null resource counts as still loading, and the observer stays attached.
     */
    override fun onChanged(resource: Resource<List<VideoInfo>>?) {
        if (resource == null) {
            isFailed.postValue(false)
            isLoading.postValue(true)
            return
        }
        // Stop observing the request once it has finished
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                isFailed.postValue(false)
                isLoading.postValue(false)
                items.postValue(resource.data)
                resultSource?.removeObserver(this)
                resultSource = null
            }
            // items is left unchanged, so the list shown before the failed request stays on
            // screen.
            Resource.Status.ERROR -> {
                isFailed.postValue(true)
                isLoading.postValue(false)
                resultSource?.removeObserver(this)
                resultSource = null
            }
            else -> Unit
        }
    }
}
