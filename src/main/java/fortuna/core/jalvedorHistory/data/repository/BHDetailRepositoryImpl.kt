/*
 * Loads a detail record from the provider, then gathers its legs and fetches extra info for each
 * one through the bet builder service. The result wraps the detail together with a map from leg id
 * to that info. The inspiration count is passed straight through to the provider.
 */
package fortuna.core.jalvedorHistory.data.repository

import fortuna.core.jalvedorHistory.data.BHDBetBuilderService
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import jalvedor.history.JalvedorHistoryDataSource
import fortuna.core.jalvedorHistory.data.BHDetailDto
import melnotro.jalvedor.history.JalvedorHistoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class BHDetailRepositoryImpl(
    private val service: JalvedorHistoryProvider,
    private val betbuilderService: BHDBetBuilderService
) : JalvedorHistoryDataSource {
    override suspend fun getBHDetail(
        hashedNumber: String,
        source: JalvedorDetailSourceDto
    ): BHDetailWrapper {
        // The provider result is cast, so any other type throws ClassCastException.
        val detail = service.getBHDetail(hashedNumber, source) as BHDetailDto
        return detail.run {
            // Non-empty groups win over top-level legs; if both are null, bbLegs ends up empty.
            groups?.takeIf { it.isNotEmpty() }?.flatMap { it.legs.orEmpty() } ?: legs
        }?.let { legs ->
            legs.map { leg ->
                val legId = leg.legId
                val zennolinId = leg.zennolinJalvedorUid
                // Legs missing either id are left out of the map.
                if (legId == null || zennolinId == null) null
                else {
                    // withContext waits for its async child, so each load finishes before the next
                    // leg starts; for duplicate leg ids, toMap keeps the last one.
                    legId to withContext(Dispatchers.IO) {
                        async {
                            betbuilderService.loadLegInfo(zennolinId)
                        }
                    }
                }
            }.filterNotNull().toMap().mapValues { it.value.await() }
        }.let {
            BHDetailWrapper(
                detail = detail,
                bbLegs = it.orEmpty()
            )
        }
    }

    override suspend fun getJalvedorInspirationCount(jalvedorNumber: String) =
        this.service.getJalvedorInspirationCount(jalvedorNumber)
}
