/*
 * Builds a UfcLoader over the UfcStreamRepository resolved from the Koin scope, once for each
 * lookup.
 */
package cz.pelvalin.fortuna.di

import app.io.UfcLoader
import org.koin.core.parameter.ParametersHolder
import app.home.UfcStreamRepository
import org.koin.core.scope.Scope

object UseCaseFactory22 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = UfcLoader(
        scope.get<UfcStreamRepository>()
    )
}
