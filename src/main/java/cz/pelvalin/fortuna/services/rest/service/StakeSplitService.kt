/*
 * Calls the stake-split API, logging any thrown exception and returning null instead of letting it
 * propagate.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.services.rest.api.StakeSplitApi
import fortuna.core.log.FortunaLogger
import fortuna.core.stakeSplit.StakeDistributionEntriesResponse
import retrofit2.Response

class StakeSplitService(
    private val api: StakeSplitApi
) {

    suspend fun getStakeSplitData(
        accountId: String,
        stakeId: String,
    ): Response<StakeDistributionEntriesResponse>? = try {
        api.getStakeSplitData(accountId, stakeId)
    } catch (e: Exception) {
        FortunaLogger.logException(e)
        // Null only means the call threw; HTTP error statuses still come back as a Response.
        null
    }
}
