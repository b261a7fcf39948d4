/*
 * Keeps a list of video records, a loading flag and a failure flag as LiveData for a list screen,
 * and writes records through a Room-backed repository on background coroutines. onChanged takes
 * Resource updates from the LiveData held in currentResult, posts the list and flags, and stops
 * observing once SUCCESS or ERROR arrives. fetchInfo and fetchInfoList use the repository that the
 * init block assigns.
 */
package app.history.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.VideoInfoRepository
import app.host.ListViewState
import app.mvvm.repo.PerformFetching
import app.mvvm.view.tab.InfoLoader
import app.nico.content.Category
import app.resource.Resource
import app.video.data.ResourceStatus
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.room.NicotapRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryViewModel(val app: Application) :
    AndroidViewModel(app),
    InfoLoader,
    ListViewState,
    Observer<Resource<List<VideoInfo>>> {

    /**
     * Every coroutine launched through scope is a child of this job.
     */
    private val parentJob = Job()

    private val scope = CoroutineScope(parentJob + Dispatchers.Default)

    @JvmField var dispatcher = PerformFetching

    @JvmField val isFailed = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts true so the screen shows progress until the first final resource arrives.
     */
    @JvmField val isLoading = MutableLiveData<Boolean>().apply { value = true }

    @JvmField val category = MutableLiveData<Category>().apply { value = Category.ALL }

    val items = MutableLiveData<List<LoadableInfo>>()

    private lateinit var repository: VideoInfoRepository

    @JvmField var currentResult: LiveData<Resource<List<VideoInfo>>>? = null

    init {
        category.value = Category.ALL
        // The database handle is obtained inside a coroutine that runs at once on the main thread,
        // where the view model is made, so repository is assigned before the constructor returns.
        scope.launch(Dispatchers.Main.immediate) {
            repository =
                VideoInfoRepository(NicotapRoomDatabase.getInstance(app).videoDao())

        }
    }

    /**
     * postValue lets these updates come from any thread, and the main thread receives them later;
     * a null resource puts the state back to loading, not failed.
     */
    override fun onChanged(resource: Resource<List<VideoInfo>>?) {
        if (resource == null) {
            isFailed.postValue(false)
            isLoading.postValue(true)
            return
        }

        // Stop observing once a final result (success or error) has arrived
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                isFailed.postValue(false)
                isLoading.postValue(false)

                items.postValue(resource.data)

                // Detaching here means a later load needs a new LiveData stored in currentResult
                // and observed again; other statuses fall to the empty branch and change nothing.
                currentResult?.removeObserver(this)
                currentResult = null
            }
            ResourceStatus.ERROR -> {
                // Items are not posted here, so the list from an earlier success stays visible.
                isFailed.postValue(true)
                isLoading.postValue(false)

                currentResult?.removeObserver(this)
                currentResult = null
            }
            else -> {
            }
        }
    }

    override fun getLoadableItems(): LiveData<List<LoadableInfo>> {
        return items
    }

    override fun isLoading(): LiveData<Boolean> {
        return isLoading
    }

    override fun isFailed(): LiveData<Boolean> {
        return isFailed
    }

    /**
     * The returned Job lets the caller wait for or cancel the insert.
     */
    override fun fetchInfo(videoInfo: VideoInfo): Job {
        return scope.launch(Dispatchers.IO) {
            repository.insert(videoInfo)
        }
    }

    override fun fetchInfoList(videoInfos: List<VideoInfo>): Job {
        return scope.launch(Dispatchers.IO) {
            repository.insertAll(videoInfos)
        }
    }
}
