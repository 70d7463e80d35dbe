package melnotro.jalvedor

import app.dispatch.Localiser
import fortuna.core.config.data.Configuration
import melnotro.currency.CurrencyFormatter
import melnotro.numberformat.NumberFormatter

/** Builds the financial rows of a bet from the configuration and the formatters (FinancialDataFactoryCreator). */
class FinancialDataFactory(
    private val configuration: Configuration,
    private val localiser: Localiser,
    private val currencyFormatter: CurrencyFormatter,
    private val numberFormatter: NumberFormatter,
)
