/*
 * Dispatches a JalvedorMessage by its status string to the matching view model call: an odds
 * update, inactive-legs handling, an OTP prompt or IMS error navigation. Both odds-change statuses
 * share one path, and a null or unlisted status does nothing.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage

internal class MessageActionHandler(
    private val message: JalvedorMessage,
    private val viewModel: JalvedorViewModel,
    private val jalvedorData: JalvedorData?
) {
    suspend operator fun invoke() {
        message.status?.let { status ->
            when (status) {
                "ODDS_VALUE_CHANGED", "TOTAL_ODDS_VALUE_CHANGED" -> jalvedorData?.run {
                    // Odds are updated only when jalvedor data exists.
                    viewModel.updateOdds(data = this@run)
                }

                "LEG_NOT_ACTIVE", "LEGS_NOT_ACTIVE" -> viewModel.handleLegsNotActive(message = message)

                "WALLET_BALANCE_TOO_LOW_OTP" -> viewModel.showOtpPrompt()

                "IMS_INTERNAL_ERROR" -> viewModel.messageNavigator.onImsError()
            }
        }
    }
}
