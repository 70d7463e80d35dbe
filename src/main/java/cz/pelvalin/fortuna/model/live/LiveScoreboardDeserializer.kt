/*
 * Gson deserializer for LiveMatch that chooses a sport-specific subclass from the JSON "sport"
 * string and has the context build that class. Progaming matches pick a further subclass from
 * "esportType". An unknown sport or esport type, a missing field or a non-object element selects
 * GenericLiveMatch.
 */
package cz.pelvalin.fortuna.model.live

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import cz.pelvalin.fortuna.model.live.sport.GenericLiveMatch
import cz.pelvalin.fortuna.model.live.sport.LiveAmericanFootball
import cz.pelvalin.fortuna.model.live.sport.LiveBadminton
import cz.pelvalin.fortuna.model.live.sport.LiveBaseball
import cz.pelvalin.fortuna.model.live.sport.LiveBasketball
import cz.pelvalin.fortuna.model.live.sport.LiveBasketball3x3
import cz.pelvalin.fortuna.model.live.sport.LiveBeachFootball
import cz.pelvalin.fortuna.model.live.sport.LiveBeachVolleyball
import cz.pelvalin.fortuna.model.live.sport.LiveBiathlon
import cz.pelvalin.fortuna.model.live.sport.LiveCurling
import cz.pelvalin.fortuna.model.live.sport.LiveDarts
import cz.pelvalin.fortuna.model.live.sport.LiveEsportCsgo
import cz.pelvalin.fortuna.model.live.sport.LiveEsportMoba
import cz.pelvalin.fortuna.model.live.sport.LiveFloorball
import cz.pelvalin.fortuna.model.live.sport.LiveFootball
import cz.pelvalin.fortuna.model.live.sport.LiveFutsal
import cz.pelvalin.fortuna.model.live.sport.LiveHandball
import cz.pelvalin.fortuna.model.live.sport.LiveHockey
import cz.pelvalin.fortuna.model.live.sport.LiveInlineHockey
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.sport.LiveMma
import cz.pelvalin.fortuna.model.live.sport.LiveRugby
import cz.pelvalin.fortuna.model.live.sport.LiveSnooker
import cz.pelvalin.fortuna.model.live.sport.LiveTableTennis
import cz.pelvalin.fortuna.model.live.sport.LiveTennis
import cz.pelvalin.fortuna.model.live.sport.LiveVolleyball
import cz.pelvalin.fortuna.model.live.sport.LiveWaterPolo
import java.lang.reflect.Type

class LiveScoreboardDeserializer : JsonDeserializer<LiveMatch> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LiveMatch {
        // A non-object element leaves this null, so both lookups below take their default strings.
        val jsonObject = json as? JsonObject
        // A missing "sport" defaults to "ENTERTAINMENT", which has no branch and lands in the else
        // case. Matching is exact and case-sensitive. For example, "RUGBY_UNION" and
        // "RUGBY_LEAGUE" both give LiveRugby. For "PROGAMING", "CSGO" or "RAINBOW_6" gives
        // LiveEsportCsgo and "DOTA" or "LOL" gives LiveEsportMoba. An absent esportType defaults
        // to "GENERIC" and so to GenericLiveMatch.
        val targetClass = when (jsonObject?.get("sport")?.asString ?: "ENTERTAINMENT") {
            "BADMINTON" -> LiveBadminton::class.java
            "BASEBALL" -> LiveBaseball::class.java
            "BASKETBALL" -> LiveBasketball::class.java
            "BASKETBALL_3_X_3" -> LiveBasketball3x3::class.java
            "CURLING" -> LiveCurling::class.java
            "BEACH_FOOTBALL" -> LiveBeachFootball::class.java
            "DARTS" -> LiveDarts::class.java
            "FOOTBALL" -> LiveFootball::class.java
            "FLOORBALL" -> LiveFloorball::class.java
            "FUTSAL" -> LiveFutsal::class.java
            "AMERICAN_FOOTBALL" -> LiveAmericanFootball::class.java
            "HANDBALL" -> LiveHandball::class.java
            "HOCKEY" -> LiveHockey::class.java
            "INLINE_HOCKEY" -> LiveInlineHockey::class.java
            "MMA" -> LiveMma::class.java
            "BIATHLON" -> LiveBiathlon::class.java
            "RUGBY_LEAGUE", "RUGBY_UNION" -> LiveRugby::class.java
            "SNOOKER" -> LiveSnooker::class.java
            "TABLE_TENNIS" -> LiveTableTennis::class.java
            "TENNIS" -> LiveTennis::class.java
            "VOLLEYBALL" -> LiveVolleyball::class.java
            "BEACH_VOLLEYBALL" -> LiveBeachVolleyball::class.java
            "WATER_POLO" -> LiveWaterPolo::class.java
            "PROGAMING" -> when (jsonObject?.get("esportType")?.asString ?: "GENERIC") {
                "CSGO", "RAINBOW_6" -> LiveEsportCsgo::class.java
                "DOTA", "LOL" -> LiveEsportMoba::class.java
                else -> GenericLiveMatch::class.java
            }
            else -> GenericLiveMatch::class.java
        }

        // The concrete subclass is passed instead of typeOfT so the context resolves that class's
        // own mapping. Passing LiveMatch again would route back into this deserializer wherever it
        // is registered for LiveMatch.
        return context.deserialize<LiveMatch>(json, targetClass)
    }
}
