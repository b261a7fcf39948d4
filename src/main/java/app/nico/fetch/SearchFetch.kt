package app.nico.fetch

import app.player.ProgramInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The programs of the live ranking page's user list
 * (RankingParser.parseRanking(html, true) reads that page).
 * No address of that list is known, so the fetch fails and the page shows its error view.
 */
object SearchFetch : ObservableOnSubscribe<List<ProgramInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<ProgramInfo>>) {
        emitter.onError(IllegalStateException("no endpoint known"))
    }
}
