package cz.pelvalin.fortuna.model.live.stream.response

/**
 * One entry of the live/streams/coming list; no caller reads its content.
 */
class ComingStreamResponse
