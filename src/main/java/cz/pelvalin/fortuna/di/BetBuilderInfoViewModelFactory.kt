/*
 * Builds a BetBuilderInfoViewModel from a Koin scope: invoke hands the scope and parameters to the
 * extension function, which takes parameter 0 as a String.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BetBuilderInfoViewModelFactory : Function2<Scope, ParametersHolder, BetBuilderInfoViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BetBuilderInfoViewModel = p1.createBetBuilderInfoViewModel(p2)

    /**
     * The ticket argument is fixed to the MAIN/false qualifier, and the last argument resolves by
     * type.
     */
    fun Scope.createBetBuilderInfoViewModel(params: ParametersHolder): BetBuilderInfoViewModel =
        BetBuilderInfoViewModel(
            params.elementAt(0, String::class),
            get(ticketQualifier(TicketKind.MAIN, false)),
            get()
        )
}
