package app.mvvm.repo

/** The history tab's fetch step (HistoryViewModel.dispatcher): the history comes from HistoryOnSubscribe. */
object PerformFetching
