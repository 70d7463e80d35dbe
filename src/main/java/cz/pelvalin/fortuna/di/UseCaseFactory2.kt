/*
 * Builds a SportChangeHandler from the Configuration that the Koin scope resolves. useCaseModule
 * creates a new one for each lookup.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.config.data.Configuration
import app.auth.SportChangeHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory2 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SportChangeHandler(
        scope.get<Configuration>()
    )
}
