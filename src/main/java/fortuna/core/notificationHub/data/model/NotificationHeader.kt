/*
 * Metadata of one notification; the DateTime fields depend on the DateTimeAdapter from
 * NotificationDtoDeserializer, and type decides how the message is parsed.
 */
package fortuna.core.notificationHub.data.model

import org.joda.time.DateTime

data class NotificationHeader(
    val uuid: String? = null,
    val origin: NotificationOrigin? = null,
    val type: NotificationType? = null,
    val topic: String? = null,
    val version: String? = null,
    val created: DateTime? = null,
    val expiration: DateTime? = null,
    val timestamp: DateTime? = null,
    val brand: NotificationBrand? = null
)
