package cz.pelvalin.fortuna.di

import melnotro.currency.CurrencyFormatter
import melnotro.display.CurrencyFormatter as DisplayCurrencyFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CurrencyFormatterFactory : Function2<Scope, ParametersHolder, CurrencyFormatter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrencyFormatter {
        // The import alias separates the display formatter from the currency formatter of the same
        // simple name.
        val displayCurrencyFormatter = scope.get<DisplayCurrencyFormatter>()
        return CurrencyFormatter(displayCurrencyFormatter)
    }

}
