package app.nico.fetch

import app.player.ProgramInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The programs of the live ranking page's official and channel list
 * (RankingParser.parseRanking(html, false) reads that page).
 * No address of that list is known, so the fetch fails and the page shows its error view.
 */
object ProgramFetch : ObservableOnSubscribe<List<ProgramInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<ProgramInfo>>) {
        emitter.onError(IllegalStateException("no endpoint known"))
    }
}
