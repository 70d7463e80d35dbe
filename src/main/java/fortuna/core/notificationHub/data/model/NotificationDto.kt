/*
 * One notification from the hub; every field is nullable, so a JSON object with fields missing
 * still deserializes.
 */
package fortuna.core.notificationHub.data.model

data class NotificationDto(
    val id: Long? = null,
    val read: Boolean? = null,
    val displayed: Boolean? = null,
    val header: NotificationHeader? = null,
    val body: NotificationBody? = null
)
