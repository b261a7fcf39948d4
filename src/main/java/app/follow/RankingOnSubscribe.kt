package app.follow

/** The ranking source under the name the ranking tab uses. */
typealias RankingOnSubscribe = RankingFetcher
