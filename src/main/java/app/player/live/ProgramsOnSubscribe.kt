package app.player.live

import app.player.ProgramInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The live programs of the users the logged-in user follows.
 * The address is inferred (LivePages).
 */
object ProgramsOnSubscribe : ObservableOnSubscribe<List<ProgramInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<ProgramInfo>>) {
        app.nico.fetch.LivePages.fetch("/follow", true, emitter)
    }
}
