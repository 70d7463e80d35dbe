package cz.pelvalin.fortuna.model.live.stream

/** What the Perform stream service needs to hand out the event's stream. */
class LiveStreamPerform(
    val partnerId: String = "",
    val eventId: String = "",
    val userId: String = "",
    val key: String = ""
) : LiveStream()
