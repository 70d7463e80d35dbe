/*
 * Creates a LaunchLiveDetailCountdownUseCase with no constructor arguments, so it needs nothing
 * from the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.livedetail.LaunchLiveDetailCountdownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory23 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LaunchLiveDetailCountdownUseCase()
}
