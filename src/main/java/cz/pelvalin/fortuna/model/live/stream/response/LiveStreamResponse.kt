package cz.pelvalin.fortuna.model.live.stream.response

import cz.pelvalin.fortuna.model.live.stream.LiveStream

/** Answer of livestreaming/stream: the stream, or why it cannot be watched. */
data class LiveStreamResponse(
    val stream: LiveStream? = null,
    val errorTypes: List<MobengaErrorType>? = null
) {
    val hasErrors: Boolean
        get() = !errorTypes.isNullOrEmpty()
}
