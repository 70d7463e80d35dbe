/*
 * Runs delete and then addBet back to back while holding the repository mutex, so no other locked
 * operation can run between them.
 */
package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.addBetExclusivelyUnderLock(
    value: Double,
    oddId: String,
    info: String,
    matchInfoMap: Map<String, Any>?,
) = mutex.withLock {
    delete()
    addBet(
        value,
        oddId,
        info,
        matchInfoMap,
        null,
    )
}
