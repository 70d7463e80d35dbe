package cz.pelvalin.fortuna.di

import melnotro.currency.CurrencyFormatter
import melnotro.currency.CurrencyFormatterImpl
import melnotro.numberformat.NumberFormatter
import app.dispatch.Localiser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CurrencyFormatterFactory : Function2<Scope, ParametersHolder, CurrencyFormatter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrencyFormatter {
        // The same formatter as currencyModule's: the number format plus the localised currency
        // label.
        return CurrencyFormatterImpl(scope.get<NumberFormatter>(), scope.get<Localiser>())
    }

}
