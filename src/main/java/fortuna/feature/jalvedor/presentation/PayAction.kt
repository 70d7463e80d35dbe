package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData

/**
 * Action run on pay.
 * In OTP mode it tracks the jalvedor summary and completes the payment, otherwise it updates the jalvedor.
 *
 * @property viewModel The view model.
 * @property jalvedorData Jalvedor data for analytics and the jalvedor update.
 * @property stake Stake amount.
 * @property isOtp Whether the payment runs in OTP mode.
 */
internal class PayAction(
    private val isOtp: Boolean,
    private val viewModel: JalvedorViewModel,
    private val jalvedorData: JalvedorData?,
    private val stake: Double
) : () -> Unit {
    /**
     * In OTP mode tracking runs before payment completes. Otherwise the jalvedor is updated, not
     * paid.
     */
    override fun invoke() {
        if (isOtp) {
            // Each list skips legs that lack its value, so the three lists can differ in length
            // and need not line up by leg. Null data gives empty lists.
            viewModel.jalvedorActions.trackJalvedorSummary(
                jalvedorType = viewModel.jalvedorCache.jalvedorType.name.lowercase(),
                paymentType = jalvedorData?.jalvedorType?.name?.lowercase(),
                stake = stake,
                eventId =
                    jalvedorData?.legs?.mapNotNull {
                        it.selection?.fixture?.eventId
                    }.orEmpty(),
                eventName =
                    jalvedorData?.legs?.mapNotNull {
                        it.selection?.sport?.name
                    }.orEmpty(),
                eventOdds =
                    jalvedorData?.legs?.mapNotNull {
                        it.oddsPlaced?.toString()
                    }.orEmpty()
            )
            viewModel.onPaySuccess(stake = stake)
        } else {
            viewModel.updateJalvedor(updateOdds = jalvedorData, isFromLogin = false)
        }
    }
}
