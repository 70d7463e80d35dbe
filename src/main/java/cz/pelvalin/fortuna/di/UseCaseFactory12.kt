/*
 * Builds a TopLiveEventsUseCase on the OverviewRepository resolved from the Koin scope. Resolution
 * fails if no OverviewRepository is defined.
 */
package cz.pelvalin.fortuna.di

import app.auth.TopLiveEventsUseCase
import org.koin.core.parameter.ParametersHolder
import app.home.OverviewRepository
import org.koin.core.scope.Scope

object UseCaseFactory12 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = TopLiveEventsUseCase(
        scope.get<OverviewRepository>()
    )
}
