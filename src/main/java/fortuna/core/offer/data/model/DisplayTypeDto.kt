/*
 * Display states, each of which carries a string equal to its own name.
 */
package fortuna.core.offer.data.model

enum class DisplayTypeDto(val value: String) {
    UNKNOWN("UNKNOWN"),
    OPEN("OPEN"),
    WINNING("WINNING"),
    LOSING("LOSING"),
    VOIDED("VOIDED"),
    SUSPENDED("SUSPENDED"),
    CLOSED("CLOSED")
}
