package fortuna.feature.premadeAko.data

import fortuna.core.offer.data.model.PremadeAkoDto
import fortuna.core.offer.dsl.OfferServiceApiCallDsl
import fortuna.core.offer.dsl.call
import fortuna.core.offer.dsl.execute
import fortuna.core.offer.dsl.mapResult
import fortuna.core.offer.dsl.request
import evlafen.jalvedor.mapper.PremadeAkoMapper
import melnotro.akos.PremadeAkosRepository
import melnotro.offer.OfferStructureService
import melnotro.offer.PremadeAko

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
        OfferServiceApiCallDsl(service).execute(emptyList<PremadeAko>()) {
            request {
                // sportId and timeFilter go to the service unchanged; the second lambda argument
                // is not used.
                call { _ ->
                    service.fetchPremadeAkos(sportId, timeFilter)
                }
                // Each response item is mapped on its own, so the result keeps the order and count
                // of the output list.
                mapResult { _, output ->
                    (output as List<PremadeAkoDto>).map { mapper.map(it) }
                }
            }
        }
}
