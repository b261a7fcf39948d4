package app.player.state

/**
 * Whether the player plays the playlist: the last activity order of [AppStateManager] asked for
 * playlist mode (play all, a playlist row). The player reads it when a track ends.
 */
object AppStateBinder {
    @JvmField
    val instance: AppStateBinder = this

    @JvmField
    var playlistModeEnabled = false

    init {
        AppStateManager.onChangeActivityState.subscribe { playlistModeEnabled = it.isPlaylist }
    }
}
