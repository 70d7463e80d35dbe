package cz.pelvalin.fortuna.model.live.stream.response.sportsman

/**
 * Signed stream address handed out by Sportsman.
 */
data class Token(
    val url: String?
)
