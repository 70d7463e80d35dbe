/*
 * Lists the three possible outcomes of submitting a ticket for acceptance.
 */
package cz.pelvalin.fortuna.model.ticket

enum class TicketAcceptationResult {
    Success, Failure, OneTimePayment
}
