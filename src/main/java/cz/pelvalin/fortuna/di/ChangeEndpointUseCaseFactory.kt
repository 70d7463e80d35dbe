/*
 * Builds a ChangeEndpointUseCaseImpl for Koin by resolving its persistent-data store and client
 * repository from the requesting scope and passing both to its constructor.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.usecases.ChangeEndpointUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeEndpointUseCaseFactory : Function2<Scope, ParametersHolder, ChangeEndpointUseCaseImpl> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeEndpointUseCaseImpl {
        // Each scope.get call throws a Koin error if the scope has no matching definition, so both
        // types must be declared.
        val persistentData = scope.get<PersistentData>()
        val clientRepository = scope.get<ClientRepository>()
        return ChangeEndpointUseCaseImpl(persistentData, clientRepository)
    }

}
