/*
 * Builds the bootstrap ViewModel from two dependencies that are looked up by type in a Koin scope.
 * The signature matches a Koin definition's (scope, parameters) pair.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.BootstrapRepository
import cz.pelvalin.fortuna.viewmodel.BootstrapViewModel

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [BootstrapViewModel] from the dependencies of the given scope.
 */
internal object BootstrapViewModelFactory {
    /**
     * The parameters are ignored. Each lookup throws if the scope has no matching definition.
     */
    fun createBootstrapViewModel(scope: Scope, params: ParametersHolder): BootstrapViewModel =
        BootstrapViewModel(
            scope.get<PersistentData>(),
            scope.get<BootstrapRepository>()
        )
}
