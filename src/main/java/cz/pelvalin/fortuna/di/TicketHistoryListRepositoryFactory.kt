/*
 * Builds a TicketListRepository for a Koin definition, mixing four values passed by the caller
 * with a ticket filter repository and a user repository taken from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MagicNumber")
internal class TicketHistoryListRepositoryFactory: (Scope, ParametersHolder) -> TicketListRepository {
    companion object {
        val instance = TicketHistoryListRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketListRepository {
        return createTicketListRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketListRepository(scope: Scope, holder: ParametersHolder): TicketListRepository{
        // Koin reads these by index with a type cast: pass limit, clearData, singleTicket and
        // filterKey in order, e.g. parametersOf(50, false, true, key); if fewer values are passed,
        // Koin throws.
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
