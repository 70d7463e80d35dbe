package fortuna.feature.mostBetMatches.data

import fortuna.core.offer.dsl.OfferServiceApiCallDsl
import melnotro.mostbet.MostBetMapper
import melnotro.mostbetmatches.MostBetMatchesRepository
import melnotro.offer.OfferStructureService

class MostBetMatchesRepositoryImpl(
    private val service: OfferStructureService,
    private val mapper: MostBetMapper,
) : MostBetMatchesRepository {
    /**
     * All three filters may be null and are forwarded unchanged to fetchMostBetMatches.
     */
    override suspend fun getMostBetMatches(
        sportId: String?,
        limit: Int?,
        timeFilter: String?
    ) =
        OfferServiceApiCallDsl(service).execute(emptyList()) {
            requestDefinitionForService {
                defineApiCall {
                    service.fetchMostBetMatches(
                        sportId = sportId,
                        limit = limit,
                        timeFilter = timeFilter
                    )
                }
                // The first lambda argument is ignored; only the raw service output is mapped into
                // matches.
                setPersistence { _, output ->
                    mapper.mapMatches(output)
                }
            }
        }
}
