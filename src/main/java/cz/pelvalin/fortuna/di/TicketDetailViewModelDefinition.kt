/*
 * Assembles a TicketDetailViewModel from four positional caller parameters and many collaborators
 * resolved from the scope. The ticket kind does double duty: it goes to the view model, and
 * through ticketQualifier it also selects which repository definition is fetched.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketDetailViewModel
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketDetailViewModelDefinition : Function2<Scope, ParametersHolder, TicketDetailViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): TicketDetailViewModel {
        // Parameters are positional: kind, id, origin, then a Boolean, and callers must pass them
        // in this order and with these types.
        val ticketKind: TicketKind = definitionParameters.component1()
        val ticketId: String = definitionParameters.component2()
        val ticketOrigin: TicketOrigin = definitionParameters.component3()
        // This flag reaches the constructor as readOnly, not under its local name.
        val redirectToUrlResultOnClose: Boolean = definitionParameters.component4()
        // The repository lookup uses ticketQualifier(ticketKind, false), so each ticket kind can
        // bind its own implementation, and a kind with no matching definition makes resolution
        // fail here.
        return TicketDetailViewModel(
            context = scope.get(),
            ticketId = ticketId,
            kind = ticketKind,
            userRepository = scope.get(),
            remoteConfigRepository = scope.get(),
            jalvedorRepository = scope.get(qualifier = ticketQualifier(ticketKind, false)),
            appDispatchers = scope.get(),
            configuration = scope.get(),
            translations = scope.get(),
            origin = ticketOrigin,
            shareToEvlaFenUseCase = scope.get(),
            persistentDataProvider = scope.get(),
            readOnly = redirectToUrlResultOnClose,
            cancelTicketUseCase = scope.get(),
            jalvedorDetailUseCase = scope.get(),
            jalvedorNavigationController = scope.get(),
            shareJalvedorResultInfoCardMapper = scope.get(),
            kycBannerNavigationUseCase = scope.get(),
        )
    }
}
