package app.follow.ranking

/**
 * The period of a video ranking: [label] is the text of its button, [query] the term the ranking
 * feed takes (RankingFetcher). The ranking fetcher and view model use this one enum.
 */
enum class RankingPeriod(val label: String, val query: String) {
    WEEK("週間", "week"),
    DAY("24時間", "24h"),
    HOUR("毎時", "hour")
}
