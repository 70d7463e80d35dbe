package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the resolution parameters for the live ticket kind.
 */
internal object LiveEventsTicketKindSupplier : () -> ParametersHolder {
    /**
     * Called on each lookup, so the resolved definition gets TicketKind.LIVE as its only
     * parameter.
     */
    override fun invoke(): ParametersHolder = parametersOf(TicketKind.LIVE)
}
