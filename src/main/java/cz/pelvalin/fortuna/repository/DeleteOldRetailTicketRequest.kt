/*
 * Deletes an old retail ticket; a null number makes no service call.
 */
package cz.pelvalin.fortuna.repository

suspend fun CombinedJalvedorRepository.deleteOldRetailTicketRequest(ticketNumber: String?) {
        ticketNumber?.let { jalvedorService.deleteOldRetailTicket(it) }
    }
