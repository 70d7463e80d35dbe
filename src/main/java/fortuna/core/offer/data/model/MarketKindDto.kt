/*
 * Lists the market kinds: prematch, live or unknown, each with a matching string.
 */
package fortuna.core.offer.data.model

enum class MarketKindDto(val value: String) {
    PREMATCH("PREMATCH"),
    LIVE("LIVE"),
    UNKNOWN("UNKNOWN")
}
