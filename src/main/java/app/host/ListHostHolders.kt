package app.host

import android.view.View

/** What the progress actions act on: the list screen's root view. */
class ProgressViews(@JvmField val view: View)

/** What the error view's actions act on: the list screen's root view and its host. */
class ErrorViews(@JvmField val root: View, @JvmField val host: GenreTabPresenter)
