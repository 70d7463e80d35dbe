/*
 * Feeds remote config values to one PaymentEnabledCollector; collectLatest cancels an unfinished
 * onConfig once a newer config arrives.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.flow.collectLatest

internal class RemoteConfigCollector(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val viewModel: TicketViewModel,
) {
    suspend fun run() {
        val collector = PaymentEnabledCollector(viewModel)
        remoteConfigRepository.data.collectLatest(collector::onConfig)
    }
}
