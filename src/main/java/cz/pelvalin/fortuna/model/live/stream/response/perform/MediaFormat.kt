package cz.pelvalin.fortuna.model.live.stream.response.perform

/**
 * One Perform media format; its id names the format (e.g. "1016") and stream carries the launch
 * code of the stream in that format.
 */
data class MediaFormat(
    val id: String?,
    val stream: Stream?
)
