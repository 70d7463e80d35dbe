package cz.pelvalin.fortuna.model.live.stream.response

import cz.pelvalin.fortuna.model.live.stream.LiveStream

/** What the Livebox stream service needs to create the event's stream. */
class LiveStreamLBX(
    val clientIp: String = "",
    val apiKey: String = "",
    val timestamp: String = "",
    val auth: String = "",
    val tts: Int? = null,
    val userId: String = "",
    val version: String = "",
    val eventId: String = ""
) : LiveStream()
