package fortuna.feature.premadeAko.data

import fortuna.core.offer.dsl.OfferServiceApiCallDsl
import evlafen.jalvedor.mapper.PremadeAkoMapper
import melnotro.akos.PremadeAkosRepository
import melnotro.offer.OfferStructureService

/**
 * Implementation of the [PremadeAkosRepository].
 *
 * @property service Service that performs calls for fetching premade AKOs.
 * @property mapper Mapper for converting the network response object to the model objects.
 */
class PremadeAkoRepositoryImpl(
    private val service: OfferStructureService,
    private val mapper: PremadeAkoMapper,
) : PremadeAkosRepository {
    override suspend fun getPremadeAkos(sportId: String, timeFilter: String) =
        OfferServiceApiCallDsl(service).execute(emptyList()) {
            request {
                // sportId and timeFilter go to the service unchanged; the second lambda argument
                // is not used.
                call { offerService, _ ->
                    offerService.fetchPremadeAkos(sportId, timeFilter)
                }
                // Each response item is mapped on its own, so the result keeps the order and count
                // of the output list.
                mapResult { _, output ->
                    output.map { mapper.map(it) }
                }
            }
        }
}
