package app.list

/** The search lists' view model, of any item type, under the name the search-history steps extend. */
typealias SearchResultViewModel = com.sellelor.nicotap.mvvm.view.tab.SearchVideoResultTab.SearchResultViewModel<*>
