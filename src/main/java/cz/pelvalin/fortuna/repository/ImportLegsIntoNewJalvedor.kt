/*
 * Forwards a leg import request to jalvedorService without taking the repository mutex.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.LegImportRequest

internal suspend fun CombinedJalvedorRepository.importLegsIntoNewJalvedor(request: LegImportRequest) =
    jalvedorService.importLegsIntoNewJalvedor(request)
