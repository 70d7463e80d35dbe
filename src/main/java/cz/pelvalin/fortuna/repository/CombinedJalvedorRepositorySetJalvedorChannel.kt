package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.data.TerminalChannel

/**
 * Takes no jalvedorMutex and skips refreshOdds; acts on the caller's jalvedorId directly.
 */
internal suspend fun CombinedJalvedorRepository.setJalvedorChannel(jalvedorId: String, channel: TerminalChannel) =
    jalvedorService.setJalvedorChannel(jalvedorId, channel)
