package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the resolution parameters for the live ticket kind.
 */
internal object LiveEventsTicketKindSupplierAlt : () -> ParametersHolder {
    /**
     * This is a separate object that also passes TicketKind.LIVE; it is used when resolving
     * PairMatcher.
     */
    override fun invoke(): ParametersHolder = parametersOf(TicketKind.LIVE)
}
