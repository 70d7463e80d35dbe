/*
 * Wraps the melnotro WebMessageService from the scope in the repository package's own
 * WebMessageService class, which is imported here as ServiceRepositoryImpl.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.WebMessageService as ServiceRepositoryImpl
import melnotro.webmessage.WebMessageService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceRepositoryFactory : Function2<Scope, ParametersHolder, ServiceRepositoryImpl> {
    /**
     * The alias keeps the two same-named classes apart: the constructor belongs to the repository
     * class, and its argument is the melnotro one.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ServiceRepositoryImpl = ServiceRepositoryImpl(
        scope.get<WebMessageService>()
    )
}
