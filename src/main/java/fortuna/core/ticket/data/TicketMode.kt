/*
 * Lists the betting modes a ticket can take, with NONE for no mode.
 */
package fortuna.core.ticket.data

enum class TicketMode {
    NONE,
    SOLO,
    AKO,
    COMBI,
    SYSTEM,
    FALC,
    BACK_PASSING,
    EXPERT,
    PROFI,
    SIMPLE

}
