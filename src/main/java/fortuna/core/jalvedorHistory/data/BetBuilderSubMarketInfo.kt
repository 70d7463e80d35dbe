/*
 * Immutable value holder: a status, two id strings and translations.
 */
package fortuna.core.jalvedorHistory.data

data class BetBuilderSubMarketInfo(
    val status: String,

    val globalIdLong: String,

    val globalIdShort: String,

    val translation: List<Translation>,
)
