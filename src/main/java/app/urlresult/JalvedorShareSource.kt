/*
 * Contract for fetching shared data by jalvedor number and for sharing by number; both calls
 * suspend.
 */
package app.urlresult

import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.network.ApiResult

interface JalvedorShareSource {
    suspend fun fetchSharedJalvedor(jalvedorNumber: String): ApiResult<Int>

    suspend fun shareJalvedor(jalvedorNumber: String): ShareJalvedorResult
}
