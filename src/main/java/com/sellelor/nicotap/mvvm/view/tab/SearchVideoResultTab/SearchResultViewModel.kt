/*
 * Runs a search for a list screen and keeps its result and state as LiveData. search saves the
 * query to history, marks loading, and observes the data source's result forever until onChanged
 * sees success or error and drops that observer. The same class also feeds a search box through
 * FocusData, whose histories come from saved queries of the matching type and whose suggestions
 * come from updateQuery. isLiveFragment picks video or live for both. Inserts run in scope, which
 * onCleared cancels.
 */
package com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.sellelor.nicotap.Nicotap
import app.video.data.VideoDataSource
import app.host.ListViewState
import app.mvvm.view.tab.IPlaylistViewModel
import com.sellelor.nicotap.nico.VideoInfo
import app.follow.SortOrder
import app.follow.SuggestionObservable
import com.sellelor.nicotap.nico.entity.LoadableInfo
import com.sellelor.nicotap.room.NicotapRoomDatabase
import app.library.dao.SearchQuery
import app.library.dao.SearchQueryRepository
import com.sellelor.nicotap.room.SearchQuery.SearchQueryRoomDatabase
import app.library.dao.SearchType
import app.data.VideoInfoRepository
import app.resource.Resource
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * getLoadableItems hands out items as LoadableInfo, so the elements the data source returns must
 * be LoadableInfo.
 */
abstract class SearchResultViewModel<T>(
    app: Application,
    private val searchableRepository: VideoDataSource<T>
) : AndroidViewModel(app), IPlaylistViewModel, ListViewState, Observer<Resource<List<T>>> {

    private var parentJob = Job()
    val scope = CoroutineScope(Dispatchers.Main + parentJob)
    private lateinit var repository: VideoInfoRepository
    private var foreverObserver: LiveData<Resource<List<T>>>? = null

    // Stops observing the search result once it has succeeded or failed.
    override fun onChanged(result: Resource<List<@JvmWildcard T>>?) {
        // A null result is shown as still loading.
        if (result == null) {
            isFailed.postValue(false)
            isLoading.postValue(true)
        } else {
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    isFailed.postValue(false)
                    isLoading.postValue(false)
                    // data may be null here, which clears the list.
                    items.postValue(result.data)
                    foreverObserver?.removeObserver(this)
                    foreverObserver = null
                }

                Resource.Status.ERROR -> {
                    isFailed.postValue(true)
                    isLoading.postValue(false)
                    foreverObserver?.removeObserver(this)
                    foreverObserver = null
                }
                // Nothing to do here, since search has already posted loading.
                Resource.Status.LOADING -> {}
            }
        }
    }

    private val isFailed: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    override fun isFailed(): LiveData<Boolean> = isFailed
    override fun isLoading(): LiveData<Boolean> = isLoading

    /**
     * Only ever set to true, so observers react to each post rather than to the value.
     */
    val onChangedFocusData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val items: MutableLiveData<List<T>> = MutableLiveData()
    /**
     * The cast is unchecked, so a T that is not LoadableInfo only fails when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getLoadableItems(): LiveData<List<LoadableInfo>> = items as LiveData<List<LoadableInfo>>

    var focusData: FocusData = FocusData(false, listOf(), listOf())

    // Signals a change even when the same instance was modified in place.
    fun changeFocusData(focusData: FocusData) {
        this.focusData = focusData
        onChangedFocusData.postValue(true)
    }

    lateinit var queryRepository: SearchQueryRepository

    init {
        // Runs at once on the main thread, where the view model is made, so repository is set
        // before anything can add to the playlist.
        scope.launch(Dispatchers.Main.immediate) {
            repository = VideoInfoRepository(NicotapRoomDatabase.getInstance(app).videoDao())
        }
        queryRepository =
            SearchQueryRepository(SearchQueryRoomDatabase.getInstance(app).searchQueryDao())
        // isLiveFragment is called from this constructor, so an override runs before the
        // subclass's own fields are set and must not read them.
        if (isLiveFragment()) {
            queryRepository.liveQueries.observeForever(
                Observer {
                    // The same FocusData instance is changed in place and then reposted.
                    focusData.histories = it
                    changeFocusData(focusData)
                }
            )
        } else {
            queryRepository.videoQueries.observeForever(
                Observer {
                    focusData.histories = it
                    changeFocusData(focusData)
                }
            )
        }
    }

    fun search(query: String, order: SortOrder, currentList: List<T> = listOf()) {
        // Only an empty string is dropped, so a query of spaces is still searched and saved.
        if (query.isEmpty()) return
        val searchQuery = SearchQuery(query, if (isLiveFragment()) SearchType.LIVE else SearchType.VIDEO)
        // Saving the query updates the history list observed in init, which then refreshes
        // focusData.histories.
        scope.launch(Dispatchers.IO) {
            queryRepository.insert(searchQuery)
        }
        isFailed.postValue(false)
        isLoading.postValue(true)
        // An earlier search that has not answered yet is no longer observed, so its late result
        // cannot replace this one's.
        foreverObserver?.removeObserver(this)
        foreverObserver = searchableRepository.fetchItems(query, order, currentList)
        foreverObserver?.observeForever(this)
    }

    /**
     * Returns the Job so a caller can wait for or cancel the insert.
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

    override fun onCleared() {
        // Cancels pending inserts started by search, add and addAll.
        parentJob.cancel()
    }

    /**
     * The fields are var so the view model mutates one instance. histories is nullable because it
     * takes whatever the history LiveData emits.
     */
    data class FocusData (
        var isFocused: Boolean,
        var suggestions: List<SearchQuery>,
        var histories: List<SearchQuery>?
    )

    fun updateQuery(query: String) {
        /**
         * Posted before the blank check, so clearing the box still refreshes the focus UI.
         */
        changeFocusData(focusData)
        if (query.isBlank()) return
        /**
         * A missing client ends the call with NullPointerException before any suggestion request
         * is made.
         */
        if (Nicotap.niconico.client == null) throw NullPointerException()
        Observable.create(SuggestionObservable(query)).subscribeBy(
            onError = {},
            onNext = {
                focusData.suggestions = it.map { SearchQuery(it, if (isLiveFragment()) SearchType.LIVE else SearchType.VIDEO) }
                changeFocusData(focusData)
            }
        )
    }

    /**
     * Subclasses return true to save and read live queries instead of video ones.
     */
    open fun isLiveFragment(): Boolean = false

    /** Whether the list may ask for a further page; the video list's view model says no. */
    open fun canLoadMore(): Boolean = true

}
