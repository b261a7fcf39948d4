/*
 * Mirrors the current introduction from the player state relay into LiveData, and stores fetched
 * VideoInfo through a repository built off the main thread. The constructor subscribes to the
 * relay and starts the coroutine that creates the repository. fetchInfo and fetchInfoList join
 * that coroutine before inserting, so they may be called at any time after construction.
 */
package app.player.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.VideoInfoRepository
import app.mvvm.view.tab.InfoLoader
import app.playback.PlayerStateRelay
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.Introduction
import com.sellelor.nicotap.room.NicotapRoomDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IntroductionViewModel(val app: Application) : AndroidViewModel(app), InfoLoader {

    private lateinit var repository: VideoInfoRepository
    /**
     * Parent of every coroutine launched through the scope below.
     */
    private val parentJob: CompletableJob = Job()
    private val disposables = CompositeDisposable()
    private val scope = CoroutineScope(Dispatchers.Main + parentJob)

    /** The coroutine that sets repository; inserts wait for it. */
    private val repositoryReady: Job

    /**
     * Starts out null until the relay reports an introduction.
     */
    @JvmField
    val introduction = MutableLiveData<Introduction>().apply { value = null }

    init {
        // Only publish an introduction when it differs from the current one
        disposables.add(
            PlayerStateRelay.stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    state.currentIntroduction?.takeIf { it != introduction.value }?.let { introduction.postValue(it) }
                }
        )

        // Opening the database and building the repository run on the Default dispatcher rather
        // than the main thread.
        repositoryReady = scope.launch(Dispatchers.Default) {
            repository = VideoInfoRepository(
                    NicotapRoomDatabase.getInstance(
                            app
                    ).videoDao()
            )
        }
    }

    override fun fetchInfo(videoInfo: VideoInfo) = scope.launch(Dispatchers.IO) {
        // Without this join, an insert arriving before setup finished would read the lateinit
        // repository unset and throw.
        repositoryReady.join()
        repository.insert(videoInfo)
    }

    /**
     * Waits for the same setup, then inserts the whole list in one repository call.
     */
    override fun fetchInfoList(videoInfos: List<VideoInfo>) = scope.launch(Dispatchers.IO) {
        repositoryReady.join()
        repository.insertAll(videoInfos)
    }

    override fun onCleared() {
        // Disposing the relay subscription stops further posts to introduction.
        disposables.clear()
    }
}
