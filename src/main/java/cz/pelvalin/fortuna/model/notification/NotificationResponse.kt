package cz.pelvalin.fortuna.model.notification

/** Answer of notify/configure. */
data class NotificationResponse(
    val success: Boolean? = null,
    val message: String? = null
)
