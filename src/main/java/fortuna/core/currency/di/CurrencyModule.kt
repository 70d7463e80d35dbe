/*
 * Registers Koin factories, so each lookup builds a new currency parser or formatter.
 */
package fortuna.core.currency.di

import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.data.CurrencyParserImpl
import melnotro.currency.CurrencyFormatter
import melnotro.currency.CurrencyFormatterImpl
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import org.koin.dsl.module

val currencyModule =
    module {
        factory<CurrencyParser> {
            CurrencyParserImpl()
        }
        factory<CurrencyFormatter> {
            // The formatter's number formatter and localiser are resolved from this same container
            // when it is built.
            CurrencyFormatterImpl(
                get<NumberFormatter>(),
                get<Localiser>(),
            )
        }
    }
