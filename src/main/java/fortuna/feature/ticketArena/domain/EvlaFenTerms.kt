/*
 * Two choices, agree and cancel, each holding its string value.
 */
package fortuna.feature.ticketArena.domain

enum class EvlaFenTerms private constructor(val value: String) {
    AGREE("agree"),
    CANCEL("cancel")
}
