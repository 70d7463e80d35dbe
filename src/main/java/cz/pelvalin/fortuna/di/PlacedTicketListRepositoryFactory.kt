/*
 * Builds a TicketListRepository from four positional Koin parameters, plus a filter repository and
 * a user repository taken from the scope; invoke only delegates.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MagicNumber")
internal class PlacedTicketListRepositoryFactory: (Scope, ParametersHolder) -> TicketListRepository {
    companion object {
        /**
         * A single shared instance that can be passed wherever a Koin definition function is
         * expected.
         */
        val instance = PlacedTicketListRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketListRepository {
        return createTicketListRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketListRepository(scope: Scope, holder: ParametersHolder): TicketListRepository{
        // Callers pass Int, Boolean, Boolean, String positionally in this order; missing or
        // mistyped entries make resolution fail before the repository is built.
        val (limit: Int, clearData: Boolean, singleTicket: Boolean, filterKey: String) = holder
        // ticketFilterRepository and userRepository are resolved by their parameter types from the
        // calling scope on every call, so each invocation builds a new repository.
        return TicketListRepository(
            limit = limit,
            clearData = clearData,
            singleTicket = singleTicket,
            ticketFilterRepository = scope.get(),
            filterKey = filterKey,
            userRepository = scope.get()
        )
    }
}
