/*
 * Builds a FinancialDataFactory from four collaborators that are all resolved from the Koin scope,
 * with no resolution-time parameters.
 */
package cz.pelvalin.fortuna.di

import melnotro.jalvedor.FinancialDataFactory
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import fortuna.core.config.data.Configuration
import melnotro.currency.CurrencyFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FinancialDataFactoryCreator : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Named arguments tie each resolved dependency to its constructor parameter, so reordering
        // these lines cannot swap the two formatters.
        return FinancialDataFactory(
            configuration = scope.get<Configuration>(),
            localiser = scope.get<Localiser>(),
            currencyFormatter = scope.get<CurrencyFormatter>(),
            numberFormatter = scope.get<NumberFormatter>()
        )
    }

}
