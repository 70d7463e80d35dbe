/*
 * Builds an EndpointSelectorImpl for Koin from a ListLoadUseCase and PersistentData, both resolved
 * by type from the resolving scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import app.auth.ListLoadUseCase
import app.home.EndpointSelectorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [EndpointSelectorImpl]
 *
 */
class EndpointSelectorImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The arguments are positional, so their order here must follow the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        EndpointSelectorImpl(
            scope.get<ListLoadUseCase>(),
            scope.get<PersistentData>(),
        )
}
