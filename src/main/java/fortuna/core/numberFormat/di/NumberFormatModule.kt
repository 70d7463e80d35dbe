/*
 * Registers a Koin factory, so each injection builds a new NumberFormatterImpl with both
 * constructor arguments resolved by type.
 */
package fortuna.core.numberFormat.di

import melnotro.numberformat.NumberFormatter
import melnotro.numberformat.NumberFormatterImpl
import org.koin.dsl.module

val numberFormatModule = module {
    factory<NumberFormatter> {
        NumberFormatterImpl(
            get(),
            get(),
        )
    }
}
