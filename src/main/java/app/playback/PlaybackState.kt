package app.playback

/**
 * Whether the player plays, is paused or has nothing playing. The popup reads it as
 * com.example.nicotap.bus.PlayingState.
 */
enum class PlaybackState {
    PLAYING, PAUSING, STOPPING
}
