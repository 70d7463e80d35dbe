package melnotro.mostbetmatches

import fortuna.core.offer.dsl.OfferResult
import melnotro.mostbet2.MostBetMatch

/** The most-bet matches of the offer; each filter may be null and then goes to the service as null. */
interface MostBetMatchesRepository {
    suspend fun getMostBetMatches(sportId: String?, limit: Int?, timeFilter: String?): OfferResult<List<MostBetMatch>>
}
