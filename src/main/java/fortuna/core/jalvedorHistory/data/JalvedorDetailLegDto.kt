/*
 * Describes one leg of a jalvedor detail as Gson reads it from JSON. Each property is bound to the
 * key named in its @SerializedName, so Kotlin names can be changed without changing the wire
 * format. Every property except product is nullable, so a key missing from the reply leaves null.
 * The nested enums list the only values that state and product are read as.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class JalvedorDetailLegDto(
    @SerializedName("legId") val legId: Long?,
    @SerializedName("product") val product: ProductTypeDto,
    @SerializedName("oddsPlaced") val oddsPlaced: Double?,
    @SerializedName("startTime") val startTime: DateTime?,
    @SerializedName("sportCategory") val sportCategory: String?,
    @SerializedName("sportName") val sportName: String?,
    @SerializedName("tournamentName") val tournamentName: String?,
    @SerializedName("tournamentId") val tournamentId: String?,
    @SerializedName("fixtureId") val fixtureId: String?,
    @SerializedName("fixtureName") val fixtureName: String?,
    @SerializedName("marketName") val marketName: String?,
    @SerializedName("eventId") val eventId: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("selectionName") val selectionName: String?,
    @SerializedName("selectionId") val selectionId: String?,
    @SerializedName("marketOutcomeResult") val marketOutcomeResult: String?,
    @SerializedName("result") val result: LegResultDto?,
    @SerializedName("state") val state: LegStateDto?,
    @SerializedName("live") val live: Boolean?,
    @SerializedName("mainMarketId") val mainMarketId: String?,
    @SerializedName("zennolinJalvedorUid") val zennolinJalvedorUid: String?,
    @SerializedName("type") val type: LegTypeDto?,
    @SerializedName("fixed") val fixed: Boolean?,
    @SerializedName("channelId") val channelId: Int?,
    @SerializedName("mirrorType") val mirrorType: String?,
) {

    /**
     * Gson matches the JSON string to a constant by its name. A string not listed here is read as
     * null, which state, being nullable, can hold.
     */
    enum class LegStateDto {
        ACTIVE, SUSPENDED, CLOSED,
    }

    enum class ProductTypeDto {
        PREMATCH, LIVE, IVG, NUMERIC, WORLD_LOTTERY,
    }
}
