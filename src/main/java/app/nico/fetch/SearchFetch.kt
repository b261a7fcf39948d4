package app.nico.fetch

import app.player.ProgramInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The programs of the live ranking page's user list
 * (RankingParser.parseRanking(html, true) reads that page).
 * The page's address comes from LivePages.
 */
object SearchFetch : ObservableOnSubscribe<List<ProgramInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<ProgramInfo>>) {
        LivePages.fetch("/ranking", true, emitter)
    }
}
