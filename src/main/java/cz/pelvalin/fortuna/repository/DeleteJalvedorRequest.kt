package cz.pelvalin.fortuna.repository

/**
 * Only calls the service; deleteWithLock resets local jalvedor state separately.
 */
internal suspend fun CombinedJalvedorRepository.deleteJalvedorRequest(jalvedorId: String) = jalvedorService.deleteJalvedor(jalvedorId)
