/*
 * Bundles a sport with its fixtures, their markets and the mostBetOutcomes strings into one Gson
 * model, and any of these four parts may be null.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

data class MostBetMatchesDto(
    @SerializedName("sport")
    val sportDto: SportDto?,

    @SerializedName("fixtures")
    val fixturesDto: List<FixtureDto>?,

    @SerializedName("markets")
    val marketsDto: List<MarketDto>?,

    @SerializedName("mostBetOutcomes")
    val mostBetOutComes: List<String>?
)
