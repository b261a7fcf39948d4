package app.mvvm.view.tab

import android.app.Application

/**
 * The user page's view model: MyListViewModel under the name the user page and its click handler use.
 */
class UserPageViewModel(application: Application) : MyListViewModel(application)
