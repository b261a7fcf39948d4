package com.sellelor.nicotap.mvvm.repo

/** A search list's data source under the name the search view model uses. */
typealias SearchableRepository<T> = app.video.data.VideoDataSource<T>
