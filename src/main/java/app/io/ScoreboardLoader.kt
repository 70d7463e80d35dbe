package app.io

import cz.pelvalin.fortuna.repository.ScoreboardRepository

class ScoreboardLoader(val scoreboardRepository: ScoreboardRepository) {

    /**
     * isMainDetail (a fixed id: the event id is a channel id) picks the channel load over the
     * match load; the repository's shared result flow is returned unchanged.
     */
    suspend fun loadScoreboard(eventId: Int, isMainDetail: Boolean) =
        if (isMainDetail) scoreboardRepository.createScoreboardDataForChannel(eventId) else scoreboardRepository.createScoreboardDataForMatch(eventId)
}
