/*
 * Clears all playlist entries by delegating to the view model's repository.
 */
package app.playlist.coroutine

class PlaylistTabClearCoroutine(
    private val viewModel: PlaylistTabViewModel,
) {
    suspend operator fun invoke() {
        viewModel.playlistRepository.clearAll()
    }
}
