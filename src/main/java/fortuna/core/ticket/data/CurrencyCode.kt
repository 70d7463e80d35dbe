/*
 * Maps ticket-side currency codes one-to-one onto domain Currency values and back, and resolves a
 * display name for each code. Each constant carries a StringKey whose identifier is passed to
 * StringRepository.translate. Both mappings are when expressions, so they must stay exhaustive,
 * and a constant added on either side has to be handled in both directions.
 */
package fortuna.core.ticket.data

import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import app.dispatch.StringRepository

enum class CurrencyCode(private val stringKey: StringKey) {
    CZK(StringKey.CURRENCY_CZK),
    USD(StringKey.CURRENCY_USD),
    PLN(StringKey.CURRENCY_PLN),
    EUR(StringKey.CURRENCY_EUR),
    HRK(StringKey.CURRENCY_HRK),
    HUF(StringKey.CURRENCY_HUF),
    GBP(StringKey.CURRENCY_GBP),
    CHF(StringKey.CURRENCY_CHF),
    VND(StringKey.CURRENCY_VND),
    RON(StringKey.CURRENCY_RON),
    LOYALTY_POINT(StringKey.CURRENCY_LOYALTY_POINT),
    /**
     * Uses the generic currency key rather than a code-specific one.
     */
    DEFAULT(StringKey.CURRENCY),
    ;

    fun convertToCurrency(): Currency = when (this) {
        CZK -> Currency.CZK
        USD -> Currency.USD
        PLN -> Currency.PLN
        EUR -> Currency.EUR
        HRK -> Currency.HRK
        HUF -> Currency.HUF
        GBP -> Currency.GBP
        CHF -> Currency.CHF
        VND -> Currency.VND
        RON -> Currency.RON
        LOYALTY_POINT -> Currency.LOYALTY_POINT
        DEFAULT -> Currency.DEFAULT
    }

    /**
     * Returns whatever the repository yields for this constant's key identifier, so the text
     * follows the repository's current translations.
     */
    fun getName(translations: StringRepository): String {
        return translations.translate(stringKey.identifier)
    }
}

fun Currency.convertToCurrencyCode(): CurrencyCode =
    when (this) {
        Currency.CZK -> CurrencyCode.CZK
        Currency.USD -> CurrencyCode.USD
        Currency.PLN -> CurrencyCode.PLN
        Currency.EUR -> CurrencyCode.EUR
        Currency.HRK -> CurrencyCode.HRK
        Currency.HUF -> CurrencyCode.HUF
        Currency.GBP -> CurrencyCode.GBP
        Currency.CHF -> CurrencyCode.CHF
        Currency.VND -> CurrencyCode.VND
        Currency.RON -> CurrencyCode.RON
        Currency.LOYALTY_POINT -> CurrencyCode.LOYALTY_POINT
        Currency.DEFAULT -> CurrencyCode.DEFAULT
    }
