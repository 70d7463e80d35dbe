/*
 * Builds the casino games ViewModel from the dispatchers and the casino games repository, both
 * looked up by type in a Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.CasinoGamesViewModel

import melnotro.dispatchers.AppDispatchers
import melnotro.casino.CasinoGamesRepository as CasinoGamesSource
import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [CasinoGamesViewModel] from the dependencies of the given scope.
 */
internal object CasinoGamesViewModelFactory {
    /**
     * The same repository type fills both the second and third arguments. They are one instance
     * only if its Koin definition is a single.
     */
    fun createCasinoGamesViewModel(scope: Scope, params: ParametersHolder): CasinoGamesViewModel =
        CasinoGamesViewModel(
            scope.get<AppDispatchers>(),
            scope.get<CasinoGamesSource>(),
            scope.get<CasinoGamesSource>()
        )
}
