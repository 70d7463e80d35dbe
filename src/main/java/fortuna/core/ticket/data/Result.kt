/*
 * Ticket outcomes, each carrying a distinct layer number from 1 to 5 in declaration order.
 */
package fortuna.core.ticket.data

enum class Result(val layer: Int) {
    WINNING(1),
    NON_WINNING(2),
    UNRESOLVED(3),
    FROZEN(4),
    RETURNED(5),
}
