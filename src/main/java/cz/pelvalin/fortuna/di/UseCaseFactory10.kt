/*
 * Builds an OverviewUseCase from the ObservableStateSource resolved in the Koin scope.
 * useCaseModule calls this on every lookup.
 */
package cz.pelvalin.fortuna.di

import app.auth.OverviewUseCase
import org.koin.core.parameter.ParametersHolder
import app.home.ObservableStateSource
import org.koin.core.scope.Scope

object UseCaseFactory10 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = OverviewUseCase(
        scope.get<ObservableStateSource>()
    )
}
