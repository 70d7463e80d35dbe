package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.copy.CopyJalvedorType

/**
 * Like copyTicketJalvedorView, but the caller picks the type; null ids become empty strings.
 */
suspend fun CombinedJalvedorRepository.copyTicketWithType(type: CopyJalvedorType, id: String?) =
        jalvedorService.copyTicket(type, id ?: "")
