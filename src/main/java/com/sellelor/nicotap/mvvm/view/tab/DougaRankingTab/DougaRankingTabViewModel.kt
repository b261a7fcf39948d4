/*
 * Holds the state of a video ranking tab: selected category, ranking period, button visibility,
 * and the loaded list with its loading and failure flags. While this view model observes the
 * Resource LiveData held in source, onChanged maps each status onto isLoading, isFailed and items,
 * then detaches once the request settles. fetchInfo and fetchInfoList write videos to the
 * Room-backed repository in coroutines under one shared parent job.
 */
package com.sellelor.nicotap.mvvm.view.tab.DougaRankingTab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.nico.content.Category
import app.host.ListViewState
import app.mvvm.view.tab.IPlaylistViewModel
import com.sellelor.nicotap.nico.VideoInfo
import app.follow.ranking.RankingPeriod
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.room.NicotapRoomDatabase
import app.data.VideoInfoRepository
import app.resource.Resource
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DougaRankingTabViewModel(val app: Application): AndroidViewModel(app), IPlaylistViewModel, ListViewState, Observer<Resource<List<VideoInfo>>> {

    val category = MutableLiveData<Category>().apply { value = Category.ALL }

    val parentJob: CompletableJob = Job()
    /**
     * Coroutines launched here start on Main unless told otherwise, and cancelling parentJob
     * cancels every one of them.
     */
    val scope = CoroutineScope(parentJob + Dispatchers.Main)

    val repository =
        VideoInfoRepository(NicotapRoomDatabase.getInstance(app = app).videoDao())

    val items = MutableLiveData<List<LoadableInfo>>()
    @JvmField val isFailed = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts true so the view shows loading before any result arrives.
     */
    @JvmField val isLoading = MutableLiveData<Boolean>().apply { value = true }
    val isVisibleButtons = MutableLiveData(false)
    val period = MutableLiveData(RankingPeriod.HOUR)

    /**
     * The pending request; it is set back to null after SUCCESS or ERROR, so a finished request is
     * no longer referenced.
     */
    var source: LiveData<Resource<List<VideoInfo>>> ? = null

    /**
     * By using an Observer<Resource<List<VideoInfo>>>,
     * it detects failure of the request.
     * Once the request succeeds or fails, the observer removes itself from the source.
     */
    override fun onChanged(result: Resource<List<VideoInfo>> ? ) {
        // A null result is treated as a request in progress: any earlier failure is cleared and
        // loading is shown.
        when (result == null) {
            true -> {
                isFailed.value = false
                isLoading.value = true
            }
            else -> when (result.status) {
                Resource.Status.SUCCESS -> {
                    isFailed.value = false
                    isLoading.value = false

                    // This compiles only because VideoInfo is a LoadableInfo subtype.
                    items.value = result.data
                    // The observer must be removed before source is set to null, or the reference
                    // is lost and this observer stays attached.
                    source?.removeObserver(this)
                    source = null
                }
                Resource.Status.ERROR -> {
                    isFailed.value = true
                    isLoading.value = false

                    source?.removeObserver(this)
                    source = null
                }
                else -> {}
            }
        }
    }

    fun changePeriod(period: RankingPeriod) {
        this.period.value = period
    }

    fun changeButtonsVisibleState(isVisible: Boolean) {
        isVisibleButtons.value = isVisible
    }

    override fun fetchInfo(videoInfo: VideoInfo): Job =
        scope.launch(Dispatchers.IO) {
            repository.insert(videoInfo)
        }

    override fun fetchInfoList(videoInfos: List<VideoInfo>): Job =
        scope.launch(Dispatchers.IO) {
            repository.insertAll(videoInfos)
        }

    override fun getLoadableItems(): LiveData<List<LoadableInfo>> { return items }
    override fun isLoading() : LiveData<Boolean> { return isLoading }
    override fun isFailed() : LiveData<Boolean> { return isFailed }
}
