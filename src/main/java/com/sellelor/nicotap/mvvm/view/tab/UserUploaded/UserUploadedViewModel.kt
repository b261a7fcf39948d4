package com.sellelor.nicotap.mvvm.view.tab.UserUploaded

/** The uploaded-videos list's view model under the name its fragment uses. */
typealias UserUploadedViewModel = app.mylist.view.UserUploadedViewModel
