/*
 * Builds a new LiveEventChangeHandler around the SmartOddsConfig resolved from the Koin scope,
 * once for each lookup from useCaseModule.
 */
package cz.pelvalin.fortuna.di

import app.remoteconfig.SmartOddsConfig
import app.auth.LiveEventChangeHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory1 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LiveEventChangeHandler(
        scope.get<SmartOddsConfig>()
    )
}
