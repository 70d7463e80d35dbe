package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * The mutex is held across both refreshOdds and the submit, so other holders of it cannot run
 * between reading the jalvedor id and setting the stake.
 */
suspend fun CombinedJalvedorRepository.updateStakeWithLock(systemIndex: Int, isSystemType: Boolean, stake: Double): JalvedorData? = mutex.withLock {
    // Yields null without submitting when refreshOdds gives no jalvedor id.
    refreshOdds()?.let { jalvedorId ->
        runTicketOperation(TicketOperationType.SET_BET_VALUE) {
            jalvedorService.setCombinedJalvedorStake(
                jalvedorId,
                systemIndex,
                if (isSystemType) {
                    "SYSTEM"
                } else {
                    "COMBINATION"
                },
                stake
            )
        }
    }
}
