/*
 * Copies a ticket via jalvedorService as JALVEDOR_VIEW, sending null ids as empty strings.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.copy.CopyJalvedorType

suspend fun CombinedJalvedorRepository.copyTicketJalvedorView(ticketId: String?) =
        jalvedorService.copyTicket(CopyJalvedorType.JALVEDOR_VIEW, ticketId ?: "")
