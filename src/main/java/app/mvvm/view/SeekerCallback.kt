package app.mvvm.view

import app.playback.PlaybackState

/** What the player screen gives the drag seeker, in its own words: the SeekTarget the seeker calls. */
interface SeekerCallback : SeekTarget {
    fun onSeekMove(millis: Long)

    fun playingState(): PlaybackState

    fun currentMillis(): Long

    override fun seekTo(nextPosition: Long) = onSeekMove(nextPosition)

    override fun getPlaybackState() = playingState()

    override fun getPosition() = currentMillis()
}
