package app.video.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.follow.SortOrder
import app.follow.VideoSearch
import app.resource.Resource
import app.ui.ToastWrapper
import com.sellelor.nicotap.nico.VideoInfo
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

/**
 * One object under one name with two roles: it carries Resource's status values that the view
 * models compare with, and it is the data source the video list view models keep (INSTANCE): the
 * keyword search of videos.
 */
object ResourceStatus : VideoDataSource<VideoInfo> {
    /** The object itself, under the name the mylist screen's view model keeps it by. */
    val idle: ResourceStatus get() = this

    @JvmField
    val SUCCESS = Resource.Status.SUCCESS

    @JvmField
    val ERROR = Resource.Status.ERROR

    /**
     * Searches the videos for [query] in [sortOrder], one page after the [list] already shown. The
     * result starts LOADING, then holds [list] with the page added, or the error (whose message is
     * also toasted).
     */
    override fun fetchItems(
        query: String,
        sortOrder: SortOrder,
        list: List<VideoInfo>
    ): LiveData<Resource<List<VideoInfo>>> {
        val result = MutableLiveData<Resource<List<VideoInfo>>>()
        result.postValue(Resource.loading(null))
        Observable.create(VideoSearch<Any>(sortOrder, list, query)).subscribeBy(
            onError = {
                result.postValue(Resource.error(it))
                ToastWrapper.presets.info(it.message)
            },
            onNext = { result.postValue(Resource.success(it)) }
        )
        return result
    }
}
