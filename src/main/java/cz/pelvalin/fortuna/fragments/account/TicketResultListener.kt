package cz.pelvalin.fortuna.fragments.account

import fortuna.core.ticket.data.TicketOperationResult

// Forwards ticket operation results to the fragment.
internal fun TicketDetailBaseFragment.ticketResultListener(): (TicketOperationResult) -> Unit =
    this::onTicketOperationResult
