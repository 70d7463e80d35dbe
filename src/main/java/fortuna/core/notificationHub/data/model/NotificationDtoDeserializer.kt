/*
 * Parses one notification JSON object in two passes. The first pass reads header.type, and the
 * second parses the whole object with a fresh Gson. That Gson has a Joda DateTime adapter and a
 * message deserializer bound to the type. Any exception yields null instead of a DTO.
 */
package fortuna.core.notificationHub.data.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import melnotro.json.DateTimeAdapter
import java.lang.reflect.Type
import org.joda.time.DateTime

class NotificationDtoDeserializer : JsonDeserializer<NotificationDto?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NotificationDto? = try {
        val asJsonObject = json as? JsonObject
        val header = asJsonObject?.get("header") as? JsonObject
        // A missing header or type, or a name that valueOf rejects, falls back to UNKNOWN; for
        // example, "PROMO" becomes UNKNOWN.
        val notificationType = header?.get("type")?.asString?.let {
            try {
                NotificationType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: NotificationType.UNKNOWN

        // A new Gson is built for each call because the message deserializer holds this object's
        // type.
        GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
            .registerTypeAdapter(
                NotificationMessage::class.java,
                NotificationMessageDeserializer(notificationType)
            )
            .create()
            .fromJson(json, NotificationDto::class.java)
    } catch (e: Exception) {
        null
    }
}
