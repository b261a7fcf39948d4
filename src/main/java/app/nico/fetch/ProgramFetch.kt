package app.nico.fetch

import app.player.ProgramInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The programs of the live ranking page's official and channel list
 * (RankingParser.parseRanking(html, false) reads that page).
 * The page's address comes from LivePages.
 */
object ProgramFetch : ObservableOnSubscribe<List<ProgramInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<ProgramInfo>>) {
        LivePages.fetch("/ranking", false, emitter)
    }
}
