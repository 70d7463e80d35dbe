/*
 * Builds an OddsHelperHolder that wraps the SupportingOddsFilter resolved from the Koin scope,
 * making one new holder for each lookup.
 */
package cz.pelvalin.fortuna.di

import app.io.OddsHelperHolder
import org.koin.core.parameter.ParametersHolder
import fortuna.support.SupportingOddsFilter
import org.koin.core.scope.Scope

object UseCaseFactory27 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = OddsHelperHolder(
        scope.get<SupportingOddsFilter>()
    )
}
