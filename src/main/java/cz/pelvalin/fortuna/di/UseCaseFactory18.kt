/*
 * Builds a MarketsSupportingOddsFilter that wraps the SupportingOddsFilter resolved from the Koin
 * scope. A new wrapper is made on each lookup.
 */
package cz.pelvalin.fortuna.di

import app.io.MarketsSupportingOddsFilter
import org.koin.core.parameter.ParametersHolder
import fortuna.support.SupportingOddsFilter
import org.koin.core.scope.Scope

object UseCaseFactory18 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MarketsSupportingOddsFilter(
        scope.get<SupportingOddsFilter>()
    )
}
