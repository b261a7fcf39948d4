package app.playback

import io.reactivex.subjects.BehaviorSubject

/**
 * Hands each new player state to everyone who shows it. Late subscribers get the latest state;
 * before anything plays that is the stopped state. The one subject is also read as state and
 * states; EMPTY is this relay.
 */
object PlayerStateRelay {
    @JvmField
    val stateSubject: BehaviorSubject<PlayerState> = BehaviorSubject.createDefault(PlayerState())

    @JvmField
    val state: BehaviorSubject<PlayerState> = stateSubject

    @JvmField
    val states: BehaviorSubject<PlayerState> = stateSubject

    @JvmField
    val EMPTY: PlayerStateRelay = this

    /**
     * Publishes a snapshot, so later changes to the caller's state object do not alter what was
     * sent.
     */
    fun publish(state: PlayerState) {
        stateSubject.onNext(state.copy())
    }
}
