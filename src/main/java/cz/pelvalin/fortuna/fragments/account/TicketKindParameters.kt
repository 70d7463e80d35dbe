package cz.pelvalin.fortuna.fragments.account

import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// View model parameters built from an explicit ticket kind; a missing info counts as not scanned.
internal fun TicketDetailBaseFragment.ticketKindParameters(
    kind: TicketKind?,
    ticketId: String?,
    info: TicketInfo?
): () -> ParametersHolder = {
    parametersOf(kind, ticketId, ticketOrigin, info != null && info.isTicketScanned)
}
