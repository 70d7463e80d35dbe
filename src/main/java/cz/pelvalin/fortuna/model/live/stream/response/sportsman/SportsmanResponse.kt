package cz.pelvalin.fortuna.model.live.stream.response.sportsman

/**
 * Answer of the Sportsman multistreaming request; no token means no stream.
 */
data class SportsmanResponse(
    val token: Token?
)
