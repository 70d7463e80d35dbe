/*
 * Builds ConnectivityRepository, passing its single persistent dependency, resolved from the scope
 * by type, as its only argument.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ConnectivityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityRepositoryDefinition : BeanDefinition<ConnectivityRepository> {
    override fun Scope.createInstance(parameterList: ParametersHolder) = ConnectivityRepository(
        persistent = get()
    )
}
