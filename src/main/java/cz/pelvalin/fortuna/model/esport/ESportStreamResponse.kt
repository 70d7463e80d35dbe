package cz.pelvalin.fortuna.model.esport

/**
 * Answer of esport/{sport}/stream: the HLS address of the esport's stream, null when none runs.
 */
data class ESportStreamResponse(
    val url: String?
)
