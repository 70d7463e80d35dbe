/*
 * Builds a MarketGroupResetter from the SupportingOddsFilter. UseCaseFactory18, 26 and 27 also
 * request SupportingOddsFilter from the scope.
 */
package cz.pelvalin.fortuna.di

import app.io.MarketGroupResetter
import org.koin.core.parameter.ParametersHolder
import fortuna.support.SupportingOddsFilter
import org.koin.core.scope.Scope

object UseCaseFactory17 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MarketGroupResetter(
        scope.get<SupportingOddsFilter>()
    )
}
