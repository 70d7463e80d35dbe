/*
 * A Gson deserializer for LiveStream reads the "provider" member and picks a class from it, then
 * reads the whole JSON object again as that class. Each provider name maps to one class, and both
 * Betradar names share LiveStreamBetradar.
 */
package cz.pelvalin.fortuna.model.live.stream

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamLBX
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamSportRadio
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamTwitch
import cz.pelvalin.fortuna.model.live.stream.response.YoutubeVideo
import java.lang.reflect.Type

/** Picks the LiveStream subclass from the "provider" member; an unknown provider gives a plain LiveStream. */
class StreamDeserializer : JsonDeserializer<LiveStream> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LiveStream {
        // This is null when the JSON is not an object, or when provider is missing or not a
        // primitive. A number primitive gives its text, so 5 becomes "5".
        val provider = json.takeIf { it.isJsonObject }?.asJsonObject?.get("provider")
            ?.takeIf { it.isJsonPrimitive }?.asString
        // The match on the enum name is exact and case-sensitive, so "twitch" or an unknown
        // provider gives null and falls to the else branch, which yields a plain LiveStream.
        val targetClass = when (provider?.let { name -> LiveStreamType.entries.firstOrNull { it.name == name } }) {
            LiveStreamType.BETRADAR, LiveStreamType.BETRADAR_AV -> LiveStreamBetradar::class.java
            LiveStreamType.FORTUNA -> LiveStreamFortuna::class.java
            LiveStreamType.BETBAZAR -> LiveStreamBetBazar::class.java
            LiveStreamType.CT_SPORT -> LiveStreamCTSport::class.java
            LiveStreamType.BETGENIUS -> LiveStreamBetgenius::class.java
            LiveStreamType.IMG -> LiveStreamIMG::class.java
            LiveStreamType.PERFORM -> LiveStreamPerform::class.java
            LiveStreamType.SPORTSMAN -> LiveStreamSportsman::class.java
            LiveStreamType.LIVEBOX -> LiveStreamLBX::class.java
            LiveStreamType.TWITCH -> LiveStreamTwitch::class.java
            LiveStreamType.SPORT_RADIO -> LiveStreamSportRadio::class.java
            LiveStreamType.YOUTUBE -> YoutubeVideo::class.java
            else -> LiveStream::class.java
        }
        // LiveStream itself goes through Gson's own reflection, not back into this deserializer.
        return if (targetClass == LiveStream::class.java) {
            // A new Gson carries none of the adapters or settings registered on the context's
            // Gson.
            com.google.gson.Gson().fromJson(json, LiveStream::class.java)
        } else {
            // The same JSON object, its provider member included, is read as the chosen subclass.
            context.deserialize(json, targetClass)
        }
    }
}
