/*
 * Builds a BetBuilderViewModel from a Koin scope, with invoke delegating to the extension
 * function, which resolves all three constructor arguments from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BetBuilderViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BetBuilderViewModelFactory : Function2<Scope, ParametersHolder, BetBuilderViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BetBuilderViewModel = p1.createBetBuilderViewModel(p2)

    /**
     * Only the third argument is qualified, to the MAIN/false ticket.
     */
    fun Scope.createBetBuilderViewModel(params: ParametersHolder): BetBuilderViewModel =
        BetBuilderViewModel(
            get(),
            get(),
            get(ticketQualifier(TicketKind.MAIN, false))
        )
}
