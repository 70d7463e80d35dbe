/*
 * Builds a TicketListRepository for a Koin definition from four caller-supplied parameters plus
 * two repositories resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MagicNumber")
internal class TicketClaimListRepositoryFactory: (Scope, ParametersHolder) -> TicketListRepository {
    companion object {
        val instance = TicketClaimListRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketListRepository {
        return createTicketListRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketListRepository(scope: Scope, holder: ParametersHolder): TicketListRepository{
        // Parameters are read by position and cast to these types, so callers must pass limit,
        // clearData, singleTicket and filterKey in that order, e.g. parametersOf(20, true, false,
        // key); if any are missing, Koin throws.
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
