package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketCheckViewModel
import fortuna.core.jalvedorHistory.data.usecase.CheckJalvedor
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketCheckViewModelFactory : Function2<Scope, ParametersHolder, TicketCheckViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TicketCheckViewModel = p1.createTicketCheckViewModel(p2)

    /**
     * CheckJalvedor is constructed on every call rather than resolved, so each view model gets its
     * own instance. The ticket is fixed to MAIN/false.
     */
    fun Scope.createTicketCheckViewModel(params: ParametersHolder): TicketCheckViewModel =
        TicketCheckViewModel(
            get(ticketQualifier(TicketKind.MAIN, false)),
            CheckJalvedor(get()),
            get()
        )
}
