package app.list

import android.app.Application
import app.video.data.VideoDataSource
import com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel

/** The search lists' view model (SearchResultViewModel) under the name app.list's classes extend. */
abstract class SearchResultsViewModel<T>(app: Application, source: VideoDataSource<T>) :
    SearchResultViewModel<T>(app, source)
