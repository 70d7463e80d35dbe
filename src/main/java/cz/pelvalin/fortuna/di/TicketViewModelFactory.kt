package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketViewModelFactory : Function2<Scope, ParametersHolder, TicketViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TicketViewModel = p1.createTicketViewModel(p2)

    /**
     * Parameters 0 (TicketKind) and 1 (Boolean, false when NavigationActivity passes the kind alone)
     * select the qualified ticket. The other nine
     * arguments resolve by type in constructor order.
     */
    fun Scope.createTicketViewModel(params: ParametersHolder): TicketViewModel = TicketViewModel(
        get(
            ticketQualifier(params.elementAt(0, TicketKind::class), params.getOrNull<Boolean>(Boolean::class) ?: false)
        ),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
