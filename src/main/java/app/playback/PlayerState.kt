package app.playback

import app.AppSettings
import app.PlaylistSettings
import app.nico.content.StreamType
import com.sellelor.nicotap.nico.entity.Introduction

/**
 * What the player is doing, published on PlayerStateRelay each time it changes.
 * currentIntroduction is what plays now, previousIntroduction what played before it.
 */
data class PlayerState(
    @JvmField var playingState: PlaybackState = PlaybackState.STOPPING,
    @JvmField var serviceType: StreamType = StreamType.VIDEO,
    @JvmField var isShowingComment: Boolean = true,
    @JvmField var currentIntroduction: Introduction? = null,
    @JvmField var previousIntroduction: Introduction? = null,
    @JvmField var isReadyIntroduction: Boolean = false,
    @JvmField var isBuffering: Boolean = false,
    @JvmField var aspectRatio: Float = 16f / 9f,
    @JvmField var prepared: Boolean = false,
    @JvmField var loading: Boolean = false,
    @JvmField var quality: String? = null,
    /** What follows when a track of the playlist ends, and the playlist's order, as the settings say. */
    @JvmField var repeatState: PlaylistSettings.RepeatStrategy.Strategy = AppSettings.playlist.repeatStrategy.defaultState(),
    @JvmField var shuffleState: PlaylistSettings.ShuffleStrategy.Strategy = AppSettings.playlist.shuffleStrategy.defaultState()
) {
    // Fields under the names the player screen's view model reads; PlayerStateRelay publishes
    // copies, so each published state holds them as they were when it was sent.
    @JvmField val playbackState: PlaybackState = playingState
    @JvmField val streamType: StreamType = serviceType
    @JvmField val commentsVisible: Boolean = isShowingComment

    /** What plays now, under its shorter name. */
    @JvmField val introduction: Introduction? = currentIntroduction
}
