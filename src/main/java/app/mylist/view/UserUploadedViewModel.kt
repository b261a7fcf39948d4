/*
 * Tracks the loading, failure and item state of a video list by observing a Resource LiveData held
 * in resultSource, and saves video records to the local Room database through a repository.
 * onChanged turns each result status into the flags and items. After a success or a network error
 * it detaches itself, so each fetch gets one final result.
 */
package app.mylist.view

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.VideoInfoRepository
import app.mvvm.view.tab.InfoLoader
import app.host.ListViewState
import app.resource.Resource
import app.resource.Resource.Status
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.room.NicotapRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserUploadedViewModel(private val app: Application): AndroidViewModel(app),
  InfoLoader,
  ListViewState,
  Observer<Resource<List<VideoInfo>>> {
  private val parentJob = Job()
  /**
   * Coroutines start on the main thread under parentJob. The fetch methods move their work to IO.
   */
  private val scope = CoroutineScope(parentJob + Dispatchers.Main)
  @JvmField val isFailed = MutableLiveData<Boolean>()
  @JvmField val isLoading = MutableLiveData<Boolean>()
  @JvmField val onSuccess = MutableLiveData<Unit>()
  private val items = MutableLiveData<List<LoadableInfo>>()
  @JvmField val title = MutableLiveData("")
  private val playlistRepository: VideoInfoRepository
  var resultSource: LiveData<Resource<List<VideoInfo>>>? = null

  init {
    isFailed.value = false
    // The view model starts in the loading state, so progress shows before any result arrives.
    isLoading.value = true
    val videoDao = NicotapRoomDatabase.getInstance(app).videoDao()
    playlistRepository = VideoInfoRepository(videoDao)
  }

  override fun onChanged(result: Resource<List<VideoInfo>>?) {
    when(result) {
      // A null result is treated as still loading.
      null -> {
        isFailed.postValue(false)
        isLoading.postValue(true)
      }

      else -> {
        // Other statuses leave the current state unchanged.
        when (result.status) {
          Status.NETWORK_ERROR -> {
            isFailed.postValue(true)
            isLoading.postValue(false)
            // Removing the observer and clearing the field ends this fetch, so later emissions are
            // ignored.
            resultSource?.removeObserver(this@UserUploadedViewModel)
            resultSource = null
          }

          Status.SUCCESS -> {
            isFailed.postValue(false)
            isLoading.postValue(false)
            // postValue lets this run from any thread. The VideoInfo list is exposed as
            // LoadableInfo items.
            items.postValue(result.data)
            resultSource?.removeObserver(this@UserUploadedViewModel)
            resultSource = null
          }
        }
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
   * Returns the launched Job, which runs the insert on the IO dispatcher.
   */
  override fun fetchInfo(videoInfo: VideoInfo) = scope.launch(Dispatchers.IO) {
    playlistRepository.insert(videoInfo)
  }

  override fun fetchInfoList(videoInfos: List<VideoInfo>) = scope.launch(Dispatchers.IO) {
    playlistRepository.insertAll(videoInfos)
  }
}
