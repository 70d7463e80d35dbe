package cz.pelvalin.fortuna.fragments.account

import cz.pelvalin.fortuna.stationKindToTicketOrigin
import fortuna.core.jalvedor.model.navipro.TicketInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// View model parameters built from the ticket info: kind, id, origin of the accepting station and scan state.
internal fun ticketInfoParameters(info: TicketInfo, ticketId: String?): () -> ParametersHolder = {
    parametersOf(
        info.kind!!,
        ticketId!!,
        info.acceptedKind?.stationKindToTicketOrigin(),
        info.isTicketScanned
    )
}
