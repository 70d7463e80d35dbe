/*
 * Adds one odd while holding the repository mutex: it marks the odd as temporary, refreshes odds,
 * sends the ADD_BET leg call, then applies the leg whose selection id matches oddId.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.addBetUnderLock(oddId: String, market: SupportableMarket?) =
    mutex.withLock {
        oddsSelectionHolder?.addTemporary(oddId, market)
        val jalvedorId = refreshOdds() ?: return@withLock null
        val data = runTicketOperation(TicketOperationType.ADD_BET) {
            // The product comes from the market's event kind; with no market, no kind or no
            // product for it, PREMATCH is used.
            jalvedorService.addLeg(
                jalvedorId,
                oddId,
                market?.eventKind?.let { eventKind -> productFor(eventKind) } ?: Product.PREMATCH,
            )
        } ?: return@withLock null
        applyLegData(data.legs?.firstOrNull { it.selection?.selection?.selectionId == oddId })
    }
