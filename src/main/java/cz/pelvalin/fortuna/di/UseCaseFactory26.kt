/*
 * Builds a MarketsStateUpdater around the SupportingOddsFilter from the Koin scope, making a new
 * updater for each lookup.
 */
package cz.pelvalin.fortuna.di

import app.io.MarketsStateUpdater
import org.koin.core.parameter.ParametersHolder
import fortuna.support.SupportingOddsFilter
import org.koin.core.scope.Scope

object UseCaseFactory26 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MarketsStateUpdater(
        scope.get<SupportingOddsFilter>()
    )
}
