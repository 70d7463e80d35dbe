package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketDetailViewModel
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketDetailViewModelDefinition : Function2<Scope, ParametersHolder, TicketDetailViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): TicketDetailViewModel {
        // Parameter order is ticket kind, ticket id, origin and redirect flag, and each position
        // must carry exactly that type.
        val ticketKind: TicketKind = definitionParameters.component1()
        val ticketId: String = definitionParameters.component2()
        val ticketOrigin: TicketOrigin = definitionParameters.component3()
        val redirectToUrlResultOnClose: Boolean = definitionParameters.component4()
        // Only the ticket repository is qualified. It is selected by the ticket kind's qualifier
        // with isSelection false, so each kind resolves its own repository, and every other
        // dependency is unqualified.
        return TicketDetailViewModel(
            context = scope.get(),
            ticketId = ticketId,
            ticketKind = ticketKind,
            userRepository = scope.get(),
            remoteConfigRepository = scope.get(),
            ticketRepository = scope.get(qualifier = ticketKind.ticketQualifier(isSelection = false)),
            dispatchers = scope.get(),
            configuration = scope.get(),
            translationsRepository = scope.get(),
            ticketOrigin = ticketOrigin,
            jalvedorAction = scope.get(),
            viewStateStore = scope.get(),
            redirectToUrlResultOnClose = redirectToUrlResultOnClose,
            repository = scope.get(),
            jalvedorDetailLoader = scope.get(),
            jalvedorNavigator = scope.get(),
            shareJalvedorMapper = scope.get(),
            kycBannerNavigationUseCase = scope.get(),
        )
    }
}
