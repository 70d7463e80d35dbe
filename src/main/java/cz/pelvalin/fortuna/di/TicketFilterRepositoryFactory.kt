/*
 * Creates the TicketFilterRepository for a Koin definition, resolving a user repository, a ticket
 * service and two jalvedor dependencies by type from the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TicketFilterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TicketFilterRepositoryFactory: (Scope, ParametersHolder) -> TicketFilterRepository {
    companion object {
        val instance = TicketFilterRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): TicketFilterRepository {
        return createTicketFilterRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createTicketFilterRepository(scope: Scope, holder: ParametersHolder): TicketFilterRepository{
        // All four arguments are named, so their order here need not follow the constructor, but
        // every type needs a definition visible to this scope.
        return TicketFilterRepository(
            userRepository = scope.get(),
            jalvedorInfoProvider = scope.get(),
            ticketService = scope.get(),
            jalvedorService = scope.get(),
        )
    }
}
