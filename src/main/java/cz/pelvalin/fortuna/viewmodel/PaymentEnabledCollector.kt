/*
 * Pushes into the view model's payment flow whether one-time payment is enabled for the
 * repository's ticket kind, read again on every config.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.config.data.RemoteConfig

internal class PaymentEnabledCollector(private val viewModel: TicketViewModel) {
    suspend fun onConfig(config: RemoteConfig) {
        viewModel.paymentMutable.emit(
            config.isOneTimePaymentEnabled.isEnabledForTicketKind(viewModel.jalvedorRepository.kind),
        )
    }
}
