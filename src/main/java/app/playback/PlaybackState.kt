package app.playback

/**
 * Whether the player plays, is paused or has nothing playing.
 */
enum class PlaybackState {
    PLAYING, PAUSING, STOPPING
}
