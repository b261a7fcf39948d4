/*
 * Removes the given tracks from the playlist by passing their video ids to the repository in one
 * call.
 */
package app.playlist.coroutine

import app.player.TrackInfo

class PlaylistTabDeleteAllCoroutine(
    private val viewModel: PlaylistTabViewModel,
    private val tracks: List<TrackInfo>,
) {
    suspend operator fun invoke() {
        viewModel.playlistRepository.removeIds(
            tracks.map { track -> track.videoId },
        )
    }
}
