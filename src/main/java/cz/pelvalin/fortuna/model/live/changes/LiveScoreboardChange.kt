package cz.pelvalin.fortuna.model.live.changes

import cz.pelvalin.fortuna.model.live.sport.LiveMatch

/** A scoreboard update pushed over the socket: the whole scoreboard of the match. */
data class LiveScoreboardChange(
    val id: String? = null,
    val operation: String? = null,
    val data: LiveMatch? = null
)
