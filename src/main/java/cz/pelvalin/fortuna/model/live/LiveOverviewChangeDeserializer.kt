/*
 * Gson deserializer that picks the concrete live overview change class from the JSON "type" field,
 * after passing that value through ChangeTypeNormalizer, and then has the context build that
 * class. Unknown types and non-object input yield null rather than an exception.
 */
package cz.pelvalin.fortuna.model.live

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewEventChange
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewSportChange
import fortuna.feature.home.ws.LiveOverviewChange
import melnotro.livechange.ChangeTypeNormalizer
import java.lang.reflect.Type

class LiveOverviewChangeDeserializer : JsonDeserializer<LiveOverviewChange<*>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LiveOverviewChange<*>? {
        // An array, primitive or JSON null element is not a JsonObject, so the whole call returns
        // null.
        return (json as? JsonObject)?.let {
            val type = ChangeTypeNormalizer.normalize(it["type"].asString)
            // The comparison uses the normalized string, so "liveevent" and "livesport" must match
            // the normalizer's output, not the raw field.
            when (type) {
                "liveevent" -> context.deserialize<LiveOverviewEventChange>(
                    json,
                    LiveOverviewEventChange::class.java
                )
                "livesport" -> context.deserialize<LiveOverviewSportChange>(
                    json,
                    LiveOverviewSportChange::class.java
                )
                else -> null
            }
        }
    }
}
