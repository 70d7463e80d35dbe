/*
 * Toggles repository updates from the sending state: enabled only when the state is exactly
 * "IDLE", while a null state changes nothing.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.model.jalvedor.SendingState

internal class SendingStateUpdater(
    private val viewModel: TicketViewModel,
) {
    fun update(state: SendingState?) {
        if (state != null) {
            viewModel.jalvedorRepository.setUpdatesEnable(state.state == "IDLE")
        }
    }
}
