/*
 * Adds a prebuilt bet by its uid while holding the repository mutex, refreshing odds first and
 * sending the ADD_BUILT_BET operation with the PREMATCH product.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.addBuiltBetUnderLock(jalvedorUid: String) =
    mutex.withLock {
        // If refreshOdds or the operation returns null, the call ends with null.
        val jalvedorId = refreshOdds() ?: return@withLock null
        val data = runTicketOperation(TicketOperationType.ADD_BUILT_BET) {
            jalvedorService.addLegZennolin(jalvedorId, jalvedorUid, Product.PREMATCH)
        } ?: return@withLock null
        // Finds the added leg by zennolin uid; with no match, applyLegData receives null.
        applyLegData(data.legs?.firstOrNull { it.zennolinJalvedorUid == jalvedorUid })
    }
