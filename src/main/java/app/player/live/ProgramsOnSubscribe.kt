package app.player.live

import app.player.ProgramInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The live programs of the users the logged-in user follows.
 * No address of that list is known, so the fetch fails and the page shows its error view.
 */
object ProgramsOnSubscribe : ObservableOnSubscribe<List<ProgramInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<ProgramInfo>>) {
        emitter.onError(IllegalStateException("no endpoint known"))
    }
}
