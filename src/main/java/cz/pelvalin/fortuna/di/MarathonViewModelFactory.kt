/*
 * Builds the marathon ViewModel from the dispatchers and the marathon repository, both resolved by
 * type in a Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarathonRepository
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel

import melnotro.dispatchers.AppDispatchers
import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [MarathonViewModel] from the dependencies of the given scope.
 */
internal object MarathonViewModelFactory {
    /**
     * The Koin parameters are not read, so anything passed at injection is ignored.
     */
    fun createMarathonViewModel(scope: Scope, params: ParametersHolder): MarathonViewModel =
        MarathonViewModel(
            scope.get<AppDispatchers>(),
            scope.get<MarathonRepository>()
        )
}
