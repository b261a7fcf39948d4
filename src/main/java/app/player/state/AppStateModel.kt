package app.player.state

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * What the app is asked to show and play. AppStateManager saves current as previous, changes
 * current and publishes; subscribers get the pair (previous, copy of current).
 */
class AppStateModel {

    data class State(
        var isOpeningActivity: Boolean = false,
        var isPlaylist: Boolean = false,
        var isPopup: Boolean = false,
        var isBackground: Boolean = false,
        var playingId: String? = null,
        var playerState: AppStateManager.PlayerState = AppStateManager.PlayerState.STOP
    )

    var previous = State()
    var current = State()

    private val subject: Subject<Pair<State, State>> = PublishSubject.create<Pair<State, State>>().toSerialized()

    val stateSubject: Observable<Pair<State, State>> = subject

    fun publish() {
        subject.onNext(Pair(previous, current.copy()))
    }
}
