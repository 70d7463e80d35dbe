/*
 * Picks the message class from the type given at construction, which NotificationDtoDeserializer
 * reads from the header first.
 */
package fortuna.core.notificationHub.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class NotificationMessageDeserializer(
    private val type: NotificationType
) : JsonDeserializer<NotificationMessage?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NotificationMessage? {
        // Only marketing messages are parsed. Any other type, or a null context, gives a null
        // message, and the DTO still loads.
        return if (type == NotificationType.MARKETING_NOTIFICATION && context != null) {
            context.deserialize<MarketingNotificationMessage>(json, MarketingNotificationMessage::class.java)
        } else {
            null
        }
    }
}
