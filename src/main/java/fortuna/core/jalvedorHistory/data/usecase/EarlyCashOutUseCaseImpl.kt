/*
 * Sends an early cash-out request with a jalvedor number, amount and strategy through apiCall.
 * Because it returns ApiResult<Unit>, callers learn only whether the request succeeded or failed,
 * not any response data.
 */
package fortuna.core.jalvedorHistory.data.usecase

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.jalvedor.history.EarlyCashOutApi
import app.jalvedor.usecase.CashOutAction

internal class EarlyCashOutUseCaseImpl(
    private val service: EarlyCashOutApi,
) : CashOutAction {

    override suspend operator fun invoke(
        jalvedorNumber: String,
        amount: Double,
        strategy: EarlyCashOutStrategy,
    ): ApiResult<Unit> = apiCall {
        // The API is a Java interface, so its arguments go by position.
        service.earlyCashOut(jalvedorNumber, amount, strategy)
    }
}
