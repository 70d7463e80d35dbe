package cz.pelvalin.fortuna.model.live.stream

/** What the Sportsman stream service needs to hand out the stream. */
class LiveStreamSportsman(
    val partnerId: String = "",
    val streamId: String = "",
    val timestamp: String = "",
    val auth: String = ""
) : LiveStream()
