package melnotro.legs

import melnotro.betting.event.BetsCategoryEvent
import melnotro.betting.event.BetsContestEvent
import melnotro.betting.event.BetsMatchEvent
import melnotro.jalvedor4.LegData

/**
 * Events of legs added to the betslip. Analytics implements it.
 */
interface LegAnalytics {
    fun logAddToJalvedor(match: BetsMatchEvent, category: BetsCategoryEvent, contest: BetsContestEvent)

    fun logLegAddedToJalvedor(legData: LegData)

    fun logLegsAddedToJalvedor(legData: List<LegData>)
}
