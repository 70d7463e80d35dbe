package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import app.content.UserIdAccessor
import app.dispatch.Localiser
import melnotro.ticketcheck.TicketItemsChecker
import melnotro.jalvedor.JalvedorAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CopyConfirmationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {

        // Needs TicketItemsChecker, which in turn needs JalvedorRepository, so both must be
        // registered where this scope resolves. Argument order follows the constructor.
        return CopyConfirmationUseCase(
            scope.get<TicketItemsChecker>(),
            scope.get<UserIdAccessor>(),
            scope.get<Localiser>(),
            scope.get<JalvedorAnalytics>()
        )
    }
}
