package melnotro.mostbetusecase

import fortuna.core.offer.dsl.OfferResult
import melnotro.mostbet2.MostBetMatch
import melnotro.mostbetmatches.MostBetMatchesRepository

/** Loads the most-bet matches of a sport; groupId is the time filter (e.g. "today"). */
class GetMostBetMatchesUseCase(private val repository: MostBetMatchesRepository) {
    suspend operator fun invoke(sportId: String, limit: Int, groupId: String): OfferResult<List<MostBetMatch>> =
        repository.getMostBetMatches(sportId, limit, groupId)
}
