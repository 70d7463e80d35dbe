package cz.pelvalin.fortuna.model.live.stream.response.perform

/**
 * Answer of the Perform player index: the media formats that the event is offered in.
 */
data class PerformResponse(
    val availableMediaFormats: AvailableMediaFormats?
)
