/*
 * Four plain constants with no fields or behaviour attached.
 */
package fortuna.core.jalvedorHistory.model

enum class FilterType {
    DEFAULT_FILTER,

    FORUM_TICKET_PICKER,
    TICKET_CLAIM_PICKER,
    PLACED_TICKET
}
