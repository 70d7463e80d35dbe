package fortuna.core.currency.data

import fortuna.core.currency.domain.Currency

/**
 * Parse any given currency according to the defined ISO format.
 * If no currency is defined null is returned
 */
interface CurrencyParser {
    /**
     * @param value potential currency string
     * @return [Currency] enum if the given string is a valid [Currency] else return null
     */
    fun parse(value: String): Currency?
}
