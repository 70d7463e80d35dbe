package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MagicNumber")
internal class TicketListRepositoryFactory2: (Scope, ParametersHolder) -> TicketListRepository {
    companion object {
        val instance = TicketListRepositoryFactory2()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketListRepository {
        return createTicketListRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketListRepository(scope: Scope, holder: ParametersHolder): TicketListRepository{
        // Positional read: callers must supply Int, Boolean, Boolean, String in exactly this
        // order; a short or mistyped parameter list fails when this definition resolves.
        val (int: Int, boolean1: Boolean, boolean2: Boolean, string: String) = holder
        return TicketListRepository(
            int = int,
            boolean1 = boolean1,
            boolean2 = boolean2,
            ticketFilterRepository = scope.get(),
            string = string,
            userRepository = scope.get()
        )
    }
}
