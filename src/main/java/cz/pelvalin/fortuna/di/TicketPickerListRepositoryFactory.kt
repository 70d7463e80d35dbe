/*
 * Makes a TicketListRepository for a Koin definition: the limit, flags and filter key come from
 * the caller's parameters, and the two repositories come from the resolving scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MagicNumber")
internal class TicketPickerListRepositoryFactory: (Scope, ParametersHolder) -> TicketListRepository {
    companion object {
        val instance = TicketPickerListRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketListRepository {
        return createTicketListRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketListRepository(scope: Scope, holder: ParametersHolder): TicketListRepository{
        // This destructuring fixes the order and types, e.g. parametersOf(1, false, true, key)
        // gives limit 1, clearData false and singleTicket true; if too few values are passed, Koin
        // throws.
        val (limit: Int, clearData: Boolean, singleTicket: Boolean, filterKey: String) = holder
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
