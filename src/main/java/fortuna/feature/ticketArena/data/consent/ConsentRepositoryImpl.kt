/*
 * Saves consent by running EvlaFenApi.saveConsent inside apiCall, so callers receive the outcome
 * as ApiResult<Unit>.
 */
package fortuna.feature.ticketArena.data.consent

import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.feature.ticketArena.data.EvlaFenApi

internal class ConsentRepositoryImpl(
    private val evlaFenApi: EvlaFenApi,
) : ConsentRepository {

    override suspend fun saveUserConsent(): ApiResult<Unit> = apiCall {
        evlaFenApi.saveConsent()
    }
}
