/*
 * Wraps the message, whose concrete class NotificationMessageDeserializer picks from the header
 * type.
 */
package fortuna.core.notificationHub.data.model

data class NotificationBody(
    val message: NotificationMessage? = null
)
