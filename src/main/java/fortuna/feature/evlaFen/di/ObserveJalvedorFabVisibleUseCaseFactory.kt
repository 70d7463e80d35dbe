package fortuna.feature.evlaFen.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.ticketArena.domain.topBettors.ObserveJalvedorFabVisibleUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are JalvedorRepository, told apart only by ticketQualifier: MAIN first, COMBINED
 * second. Swapping them still compiles but hands the use case the wrong repositories.
 */
internal object ObserveJalvedorFabVisibleUseCaseFactory : Lambda<ObserveJalvedorFabVisibleUseCase>(2), Function2<Scope, ParametersHolder, ObserveJalvedorFabVisibleUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ObserveJalvedorFabVisibleUseCase =
        ObserveJalvedorFabVisibleUseCase(
            scope.get(
                qualifier = ticketQualifier(TicketKind.MAIN, false),
                parameters = null,
                clazz = JalvedorRepository::class,
            ),
            scope.get(
                qualifier = ticketQualifier(TicketKind.COMBINED, false),
                parameters = null,
                clazz = JalvedorRepository::class,
            ),
        )
}
