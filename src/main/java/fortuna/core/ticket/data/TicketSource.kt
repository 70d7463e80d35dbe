/*
 * Distinguishes online tickets from retail ones.
 */
package fortuna.core.ticket.data

enum class TicketSource {
    ONLINE,
    RETAIL;
}
