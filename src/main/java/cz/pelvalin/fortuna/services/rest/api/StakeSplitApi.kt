/*
 * Declares one suspend call that fetches the stake distribution for a set of selections in a
 * currency, returning the raw Response so HTTP errors reach the caller.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.stakeSplit.StakeDistributionEntriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StakeSplitApi {

    /**
     * selectionIds goes into the URL without further encoding, so the caller must pass it already
     * URL-safe.
     */
    @GET("$STAKE_SPLIT_PATH")
    suspend fun getStakeSplitData(
        @Query(value = SELECTION_IDS_QUERY, encoded = true) selectionIds: String,
        @Query(CURRENCY_QUERY) currency: String
    ): Response<StakeDistributionEntriesResponse>

    companion object StakeSplitApiConstants {
        const val STAKE_SPLIT_PATH = "lia/api/latest/liability/stakeDistribution"
        const val SELECTION_IDS_QUERY = "selectionIds"
        const val CURRENCY_QUERY = "currency"
    }
}
