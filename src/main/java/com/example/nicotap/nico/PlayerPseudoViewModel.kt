/*
 * Turns the single player state stream into separate per-aspect streams for UI code. At
 * construction it subscribes to PlayerStateRelay.stateSubject and splits each state into
 * play/pause, stop, comment visibility, introduction and service type. The play/pause and stop
 * subjects are publish subjects, so only current subscribers see an event. The others are behavior
 * subjects, so new subscribers get the latest value. Every subject is serialized, so onNext may
 * come from any thread. Call dispose() to stop following the relay.
 */
package com.example.nicotap.nico

import app.playback.PlayerStateRelay
import app.playback.PlaybackState
import app.nico.content.StreamType
import com.sellelor.nicotap.nico.entity.Introduction
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class PlayerPseudoViewModel {

    /**
     * The Boolean is true for PLAYING and false for PAUSING, paired with the state's stream type.
     */
    private val onPlayOrPauseSubject: Subject<Pair<Boolean, StreamType>> =
        PublishSubject.create<Pair<Boolean, StreamType>>().toSerialized()

    /**
     * Only true is ever emitted.
     */
    private val onStopSubject: Subject<Boolean> =
        PublishSubject.create<Boolean>().toSerialized()

    private val shouldShowComment: Subject<Boolean> =
        BehaviorSubject.create<Boolean>().toSerialized()

    private val introduction: Subject<Introduction> =
        BehaviorSubject.create<Introduction>().toSerialized()

    private val serviceType: Subject<StreamType> =
        BehaviorSubject.create<StreamType>().toSerialized()

    /**
     * Holds a copy of the last non-null introduction and keeps it when later states carry none.
     */
    @JvmField
    var latestIntroduction: Introduction? = null

    var isPausingAsBackground = false

    /**
     * Starts as STOPPING until the first state arrives, then mirrors the latest one.
     */
    var playingState: PlaybackState =
        PlaybackState.STOPPING

    private val disposables =
        CompositeDisposable()

    init {
        // Fan every player state update out to the individual subjects.
        disposables.add(PlayerStateRelay.stateSubject.subscribeBy(onNext = { state ->
            playingState = state.playingState
            when (state.playingState) {
                PlaybackState.PLAYING -> onPlayOrPauseSubject.onNext(
                    Pair(true, state.serviceType)
                )
                PlaybackState.PAUSING -> onPlayOrPauseSubject.onNext(
                    Pair(false, state.serviceType)
                )
                PlaybackState.STOPPING -> onStopSubject.onNext(true)
            }
            shouldShowComment.onNext(state.isShowingComment)

            val introduction = state.currentIntroduction

            if (introduction != null) {
                // A null introduction skips both updates, so subscribers keep the previous value.
                this.introduction.onNext(introduction)
                this.latestIntroduction = introduction.copy()
            }

            serviceType.onNext(state.serviceType)
        }))
    }

    fun dispose() {
        // Only the relay subscription ends; the subjects are not completed.
        disposables.dispose()
    }

    fun introduction(): Observable<Introduction> = introduction

    fun onPlayOrPause(): Subject<Pair<Boolean, StreamType>> = onPlayOrPauseSubject

    fun onStop(): Subject<Boolean> = onStopSubject

    fun serviceType(): Subject<StreamType> = serviceType

    fun shouldShowComment(): Observable<Boolean> = shouldShowComment
}
