package app.io

import cz.pelvalin.fortuna.repository.ScoreboardRepository

/** Subscribes the scoreboard repository to the websocket updates of one live event. */
class ScoreboardUpdatesObserver(private val scoreboardRepository: ScoreboardRepository) {

    fun observe(eventId: Int) {
        scoreboardRepository.subscribeWebsockets(eventId)
    }
}
