package fortuna.core.config.data

import fortuna.core.ticket.data.CurrencyCode

/**
 * Remote-config switch for showing amounts in a second currency beside the functional one (the Croatian move from
 * HRK to EUR): when enabled, an amount in functionalCurrency is also shown times exchangeRate in secondCurrency.
 */
data class DualCurrencyConfig(
    val enabled: Boolean = false,
    val exchangeRate: Double = 1.0,
    val functionalCurrency: CurrencyCode? = null,
    val secondCurrency: CurrencyCode? = null,
)
