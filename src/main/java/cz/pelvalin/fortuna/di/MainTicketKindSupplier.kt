package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the resolution parameters for the main ticket kind.
 */
internal object MainTicketKindSupplier : () -> ParametersHolder {
    /**
     * Passes TicketKind.MAIN as the only parameter; it is used for the prematch PairMatcher.
     */
    override fun invoke(): ParametersHolder = parametersOf(TicketKind.MAIN)
}
