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
import app.resource.Status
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
        isLoading.value = false

        isFailed = MutableLiveData()
        // Starts true, so isFailed reports an empty list until the first successful result arrives.
        isFailed.value = true

        category = MutableLiveData()
        category.value = Category.ALL

        items = MutableLiveData()
        category.value = Category.ALL

        // The repository is assigned only once this coroutine runs on the main thread. Calling
        // fetchInfo or fetchInfoList before then throws, because the lateinit property is read
        // uninitialized.
        scope.launch(Dispatchers.Main) {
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
                isLoading.postValue(true)
                isFailed.postValue(false)
                resultSource?.removeObserver(this)
                resultSource = null
            }
            // A null resource leaves the source observed, so a later result is still handled.
            null -> {
                isLoading.postValue(false)
                isFailed.postValue(true)
            }
        }
    }

    // MARK: ListViewState

    override fun getLoadableItems(): LiveData<List<LoadableInfo>> {
        return this.items
    }

    override fun isFailed(): LiveData<Boolean> {
        // Backed by isFailed, which becomes false only when a result arrives.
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
