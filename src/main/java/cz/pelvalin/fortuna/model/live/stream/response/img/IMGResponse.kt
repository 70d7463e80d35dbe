package cz.pelvalin.fortuna.model.live.stream.response.img

/**
 * Answer of the IMG streaming request: the HLS address of the event's stream.
 */
data class IMGResponse(
    val hlsUrl: String?
)
