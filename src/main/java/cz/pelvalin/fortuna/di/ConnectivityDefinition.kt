/*
 * Koin definition that creates a ConnectivityUseCase around the ConnectivityRepository resolved
 * from the given scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ConnectivityRepository
import melnotro.connectivity.ConnectivityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityDefinition {
    /**
     * Builds a new use case on each call, without reading params.
     */
    fun createConnectivity(scope: Scope, params: ParametersHolder): ConnectivityUseCase {
        return ConnectivityUseCase(connectivityRepository = scope.get<ConnectivityRepository>())
    }
}
