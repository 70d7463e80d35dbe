package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.LegImportRequest

/**
 * Sends the single leg as a one-element list.
 */
internal suspend fun CombinedJalvedorRepository.importLegRequest(currentJalvedorId: String, legImportRequest: LegImportRequest) =
            jalvedorService.importLegsIntoExistingJalvedor(currentJalvedorId, listOf(legImportRequest))
