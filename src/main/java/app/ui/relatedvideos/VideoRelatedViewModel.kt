package app.ui.relatedvideos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.nico.content.Category
import app.mvvm.view.tab.InfoLoader
import app.host.ListViewState
import app.data.VideoInfoRepository
import app.resource.Resource
import app.resource.Resource.Status
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.room.NicotapRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoRelatedViewModel(
    val app: Application
) : AndroidViewModel(app), InfoLoader, ListViewState,
    Observer<Resource<List<VideoInfo>>?> {
    // MARK: 属性

    private val parentJob = Job()
    /**
     * Every coroutine launched here is a child of parentJob, so cancelling it stops all of them.
     */
    private val scope = CoroutineScope(parentJob + Dispatchers.Default)
    private var resultSource: LiveData<Resource<List<VideoInfo>>>? = null
    private lateinit var repository: VideoInfoRepository
    private val isLoading: MutableLiveData<Boolean>
    private val isFailed: MutableLiveData<Boolean>
    private val category: MutableLiveData<Category>
    private val items: MutableLiveData<List<LoadableInfo>>

    // MARK: ライフサイクル

    init {
        isLoading = MutableLiveData()
        // Starts true, so the list shows loading until the first result arrives.
        isLoading.value = true

        isFailed = MutableLiveData()
        isFailed.value = false

        category = MutableLiveData()
        category.value = Category.ALL

        items = MutableLiveData()
        category.value = Category.ALL

        // The repository is assigned by this coroutine, which runs at once on the main thread where
        // the view model is made, so fetchInfo and fetchInfoList find it set.
        scope.launch(Dispatchers.Main.immediate) {
            val db = NicotapRoomDatabase.getInstance(app)
            val dao = db.videoDao()
            repository = VideoInfoRepository(dao)
        }
    }

    // MARK: Observer

    // Once a success or error result arrives, the source is no longer observed.
    override fun onChanged(resource: Resource<List<VideoInfo>>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                isLoading.postValue(false)
                isFailed.postValue(false)
                items.postValue(resource?.data)
                resultSource?.removeObserver(this)
                resultSource = null
            }
            Status.ERROR -> {
                isLoading.postValue(false)
                isFailed.postValue(true)
                resultSource?.removeObserver(this)
                resultSource = null
            }
            // A null resource leaves the source observed, so a later result is still handled.
            null -> {
                isLoading.postValue(true)
                isFailed.postValue(false)
            }
        }
    }

    // MARK: ListViewState

    override fun getLoadableItems(): LiveData<List<LoadableInfo>> {
        return this.items
    }

    override fun isFailed(): LiveData<Boolean> {
        // Backed by isFailed, which becomes true only when an error result arrives.
        return this.isFailed
    }

    override fun isLoading(): LiveData<Boolean> {
        return this.isLoading
    }

    // MARK: InfoLoader

    override fun fetchInfo(videoInfo: VideoInfo): Job {
        // Room writes run on the IO dispatcher, off the main thread.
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
