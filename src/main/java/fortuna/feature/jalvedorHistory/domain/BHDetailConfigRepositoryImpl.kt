/*
 * Fetches the history detail config from the API and shares the result among callers through a
 * replaying shared flow. getBHDetailConfig takes the first value, which starts the load when
 * nothing is cached; failures yield null.
 */
package fortuna.feature.jalvedorHistory.domain

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import melnotro.jalvedor4.BHDetailRepository
import melnotro.coroutines.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class BHDetailConfigRepositoryImpl(
    appDispatchers: AppDispatchers,
    private val service: JalvedorHistoryApi,
) : BHDetailRepository {
    private val scope = CoroutineScope(appDispatchers.IO + SupervisorJob())

    /**
     * Within 60 s of the last subscriber leaving, new calls reuse the replayed result; after that,
     * sharing stops and an expiry of 0 clears the cache, so the next call loads again.
     */
    private val configFlow: Flow<BHDetailConfig?> = flow {
        // Null is emitted when the load fails.
        emit(load())
    }.shareIn(
        scope,
        SharingStarted.WhileSubscribed(60_000, 0),
        replay = 1,
    )

    override suspend fun getBHDetailConfig(): BHDetailConfig? = configFlow.firstOrNull()

    private suspend fun load(): BHDetailConfig? = when (val data = apiCall { service.loadBHDetailConfig() }) {
        is ApiResult.Success -> data.data
        is ApiResult.Error -> {
            data.throwable
            null
        }
        else -> null
    }
}
