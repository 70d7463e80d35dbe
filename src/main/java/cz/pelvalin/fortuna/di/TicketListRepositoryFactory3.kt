package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MagicNumber")
internal class TicketListRepositoryFactory3: (Scope, ParametersHolder) -> TicketListRepository {
    companion object {
        val instance = TicketListRepositoryFactory3()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketListRepository {
        return createTicketListRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketListRepository(scope: Scope, holder: ParametersHolder): TicketListRepository{
        // Destructuring reads parameters by index, so the order must be Int, Boolean, Boolean,
        // String; fewer values or a wrong type fails at resolution.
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
