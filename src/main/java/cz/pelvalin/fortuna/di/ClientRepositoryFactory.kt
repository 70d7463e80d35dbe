/*
 * Creates a ClientRepository around the ClientService resolved from the Koin scope, ignoring any
 * passed parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClientRepositoryFactory : Function2<Scope, ParametersHolder, ClientRepository> {

    companion object {
        /**
         * The factory holds no state, so registrations can reuse this one object for every
         * resolution.
         */
        internal val instance = ClientRepositoryFactory()
    }

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ClientRepository = ClientRepository(
        scope.get<ClientService>()
    )
}
