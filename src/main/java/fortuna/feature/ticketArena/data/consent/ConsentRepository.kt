/*
 * Contract for recording the user's consent, reporting the outcome as ApiResult.
 */
package fortuna.feature.ticketArena.data.consent

import fortuna.core.network.ApiResult

interface ConsentRepository {
    suspend fun saveUserConsent(): ApiResult<Unit>
}
