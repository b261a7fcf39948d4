package app.host

import androidx.lifecycle.LifecycleOwner

/**
 * A list tab that is its own list (a [GenreTabGuest]) and observes its view state as [getSelf].
 * Its [host] is the tab's list host, which shows the multi-select bar.
 */
abstract class GenreTabFragment : BaseTabFragment(), GenreTabGuest {
    abstract fun getGuest(): GenreTabGuest

    abstract fun getSelf(): LifecycleOwner

    /** Fragment.getHost() is the activity, so this host is reached under its own JVM name. */
    val host: GenreTabPresenter
        @JvmName("getGenreTabHost") get() = tabHost

    /** The host as the uploaded-videos list calls it to switch multi-select. */
    fun getMultiSelectController(): GenreTabPresenter = host

    override fun createListHost(): ListHost = getGuest()

    override fun getLiveDataObserver(): LifecycleOwner = getSelf()
}
