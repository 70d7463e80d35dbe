/*
 * Builds an OverviewLoadUseCase over the RemoteConfigSource that the Koin scope resolves, making a
 * new instance for each lookup.
 */
package cz.pelvalin.fortuna.di

import app.auth.OverviewLoadUseCase
import org.koin.core.parameter.ParametersHolder
import app.home.RemoteConfigSource
import org.koin.core.scope.Scope

object UseCaseFactory11 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = OverviewLoadUseCase(
        scope.get<RemoteConfigSource>()
    )
}
