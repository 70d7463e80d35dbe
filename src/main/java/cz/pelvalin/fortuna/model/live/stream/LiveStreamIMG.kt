package cz.pelvalin.fortuna.model.live.stream

/** What the IMG stream service needs to hand out the event's stream address. */
class LiveStreamIMG(
    val eventId: String = "",
    val operatorId: String = "",
    val auth: String = "",
    val timestamp: String = ""
) : LiveStream()
