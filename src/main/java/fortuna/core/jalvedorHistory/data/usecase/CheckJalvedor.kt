/*
 * Passes a jalvedor number, protection code and source to the history provider's checkJalvedor
 * through apiCall, returning its result unchanged.
 */
package fortuna.core.jalvedorHistory.data.usecase

import fortuna.core.network.apiCall
import melnotro.jalvedor.history.JalvedorHistoryProvider

internal class CheckJalvedor(private val service: JalvedorHistoryProvider) {
    suspend operator fun invoke(
        jalvedorNumber: String,
        protectionCode: String,
        source: String,
    ) = apiCall { service.checkJalvedor(jalvedorNumber, protectionCode, source) }
}
