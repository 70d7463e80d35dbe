/*
 * Supplies the BHDetailConfig through one suspending call, which may return null.
 */
package melnotro.jalvedor4

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig

interface BHDetailRepository {
    suspend fun getBHDetailConfig(): BHDetailConfig?
}
