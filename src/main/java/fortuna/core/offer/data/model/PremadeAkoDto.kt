/*
 * Holds one flat JSON record that combines fixture, market and outcome identifiers with odds,
 * custom odds, support-group values and display text in a single object.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Most fields default to empty or zero instead of null; fixtureDateTime has no default, so Kotlin
 * callers must always pass it.
 */
data class PremadeAkoDto(
    @SerializedName("outcomeId")
    val outcomeId: String = "",
    @SerializedName("fixtureId")
    val fixtureId: String = "",
    @SerializedName("marketId")
    val marketId: String = "",
    @SerializedName("info")
    val info: Int = 0,
    @SerializedName("fixtureName")
    val fixtureName: String? = null,
    @SerializedName("fixtureDateTime")
    val fixtureDateTime: Long,
    @SerializedName("outcomeName")
    val outcomeName: String = "",
    @SerializedName("outcomeLongName")
    val outcomeLongName: List<String> = emptyList(),
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("odds")
    val odds: Double = 0.0,
    @SerializedName("customOdds")
    val customOdds: Double = 0.0,
    @SerializedName("supportGroup")
    val supportGroup: Long = 0,
    @SerializedName("supportGroupEx")
    val supportGroupEx: Long = 0,
    @SerializedName("sportIcon")
    val sportIcon: String = "",
)
