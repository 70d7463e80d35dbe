package fortuna.core.currency.data

import fortuna.core.currency.domain.Currency

/**
 * Parse any given currency according to the defined ISO format.
 * If no currency is defined null is returned
 */
internal class CurrencyParserImpl : CurrencyParser {
    override fun parse(value: String): Currency? {
        // Matching is exact and case-sensitive, so "eur" or " EUR" returns null; no string here
        // maps to DEFAULT.
        return when (value) {
            "CHF" -> Currency.CHF
            "CZK" -> Currency.CZK
            "EUR" -> Currency.EUR
            "GBP" -> Currency.GBP
            "HRK" -> Currency.HRK
            "HUF" -> Currency.HUF
            "PLN" -> Currency.PLN
            "RON" -> Currency.RON
            "USD" -> Currency.USD
            "VND" -> Currency.VND
            "LOYALTY_POINT" -> Currency.LOYALTY_POINT
            else -> null
        }
    }
}
