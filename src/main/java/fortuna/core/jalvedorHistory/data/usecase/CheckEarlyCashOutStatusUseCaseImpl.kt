/*
 * Polls the early cash-out status of one jalvedor number until it settles. Each service call goes
 * through apiCall. invoke calls checkEarlyCashOutStatus up to 15 times, 2000 ms apart, and returns
 * as soon as a successful result carries a status other than IN_PROGRESS. checkEarlyCashOutStatus
 * turns the raw Retrofit response into a status and reads a missing body as IN_PROGRESS, so
 * polling goes on. If no attempt settles, the last result is returned.
 */
package fortuna.core.jalvedorHistory.data.usecase

import fortuna.core.jalvedor.model.earlycashout.CheckEarlyCashOutResponse
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStatus
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.jalvedor.history.EarlyCashOutApi
import app.jalvedor.usecase.JalvedorCancelAction
import kotlinx.coroutines.delay
import retrofit2.Response

internal class CheckEarlyCashOutStatusUseCaseImpl(
    private val service: EarlyCashOutApi,
) : JalvedorCancelAction {

    override suspend operator fun invoke(jalvedorNumber: String): ApiResult<EarlyCashOutStatus> {
        var lastResponse: ApiResult<EarlyCashOutStatus>? = null
        // Poll until the status is no longer in progress or the retries run out
        repeat(PERIODIC_STATUS_CHECK_MAX_RETRIES) {
            val response = checkEarlyCashOutStatus(jalvedorNumber)
            lastResponse = response
            // A failed call does not end the loop; it is retried like an in-progress status.
            if (response is ApiResult.Success && response.data != EarlyCashOutStatus.IN_PROGRESS) {
                return response
            }
            // The delay also runs after the final attempt, so a status that never settles takes 15
            // × 2000 ms = 30 s before returning.
            delay(PERIODIC_STATUS_CHECK_DELAY_MS)
        }

        return lastResponse ?: ApiResult.error()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun checkEarlyCashOutStatus(jalvedorNumber: String): ApiResult<EarlyCashOutStatus> =
        apiCall { service.checkEarlyCashOut(jalvedorNumber) }.let { result ->
            if (result is ApiResult.Success) {
                ApiResult.success((result.data as Response<CheckEarlyCashOutResponse>).body()?.status ?: EarlyCashOutStatus.IN_PROGRESS)
            } else {
                result as ApiResult<EarlyCashOutStatus>
            }
        }

    companion object {
        private const val PERIODIC_STATUS_CHECK_DELAY_MS = 2000L
        private const val PERIODIC_STATUS_CHECK_MAX_RETRIES = 15
    }
}
