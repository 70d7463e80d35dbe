package melnotro.offer

import androidx.annotation.DrawableRes

/**
 * One premade AKO (a ready-made accumulator) of the home page carousel, as PremadeAkoMapper builds
 * it from the offer: the tip, its fixture, the formatted time and odds (customOdds is the boosted
 * price), whether the tip is on the bet slip, and the sport icon.
 */
data class PremadeAko(
    val tipId: String,
    val fixtureId: String,
    val marketId: String,
    val info: Int,
    val fixtureName: String?,
    val fixtureDateTime: String,
    val outcomeName: String,
    val outcomeLongName: List<String>,
    val odds: String,
    val customOdds: String,
    val supportGroup: Long,
    val supportGroupEx: Long,
    val isSelected: Boolean,
    @DrawableRes val sportIcon: Int,
) {
    // The names the card and the view model read.
    val title: String get() = outcomeName
    val name: String get() = outcomeName
    val description: List<String> get() = outcomeLongName
    val matchName: String get() = fixtureName.orEmpty()
    val oddBoosterOdds: String get() = customOdds
    val value: String get() = odds
    val viable: Boolean get() = isSelected
    @get:DrawableRes val imageResource: Int get() = sportIcon
    val eventId: String get() = fixtureId
    val outcomeId: String get() = tipId
}
