/*
 * Builds the empty screen state, hidden with a no-op refresh by default.
 */
package fortuna.feature.ticketArena.presentation

import evlafen.presentation.EmptyScreenState

interface EmptyScreenMapper {

    fun mapEmptyScreen(visible: Boolean = false, onRefresh: () -> Unit = {}): EmptyScreenState
}
