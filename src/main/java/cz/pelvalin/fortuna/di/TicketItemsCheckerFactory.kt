package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import melnotro.ticketcheck.TicketItemsChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketItemsCheckerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // Takes the same JalvedorRepository type as CancelJalvedorUseCase; both look it up through
        // the scope.
        return TicketItemsChecker(
            scope.get<JalvedorRepository>()
        )
    }
}
