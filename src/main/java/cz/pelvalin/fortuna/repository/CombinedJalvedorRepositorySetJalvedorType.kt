package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

/**
 * Takes no jalvedorMutex and skips refreshOdds; acts on the caller's jalvedorId directly.
 */
internal suspend fun CombinedJalvedorRepository.setJalvedorType(jalvedorId: String, type: JalvedorType) =
    jalvedorService.setJalvedorType(jalvedorId, type)
