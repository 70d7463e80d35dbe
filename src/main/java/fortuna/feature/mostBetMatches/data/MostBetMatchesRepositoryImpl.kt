/*
 * Fetches most-bet matches from OfferStructureService through the offer API call DSL and turns the
 * response into MostBetMatch objects with MostBetMapper. The API call and the mapping step are
 * declared together inside requestDefinitionForService and run by execute.
 */
package fortuna.feature.mostBetMatches.data

import fortuna.core.offer.dsl.OfferServiceApiCallDsl
import fortuna.core.offer.dsl.execute
import fortuna.core.offer.data.model.MostBetMatchesDto
import melnotro.mostbet.MostBetMapper
import melnotro.mostbet2.MostBetMatch
import melnotro.mostbetmatches.MostBetMatchesRepository
import melnotro.offer.OfferStructureService

class MostBetMatchesRepositoryImpl(
    private val service: OfferStructureService,
    private val mapper: MostBetMapper,
) : MostBetMatchesRepository {
    /**
     * All three filters are nullable and go unchanged to fetchMostBetMatches; the return type is
     * inferred from execute.
     */
    override suspend fun getMostBetMatches(
        sportId: String?,
        limit: Int?,
        timeFilter: String?
    ) =
        OfferServiceApiCallDsl(service).execute(emptyList<MostBetMatch>()) {
            requestDefinitionForService {
                defineApiCall {
                    service.fetchMostBetMatches(
                        sportId,
                        limit,
                        timeFilter
                    )
                }
                // The first argument is ignored; a response that is not a MostBetMatchesDto makes
                // the cast throw ClassCastException.
                definePersistence { _, output ->
                    mapper.mapMatches(output as MostBetMatchesDto)
                }
            }
        }
}
