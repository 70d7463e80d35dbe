package cz.pelvalin.fortuna.usecases.livedetail

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository

/** Builds the match detail's statistics from [liveDetailStatisticsRepository] and the stored table states. */
class CreateMatchDetailStatisticsUseCase(
    private val persistentData: PersistentData,
    private val liveDetailStatisticsRepository: LiveDetailStatisticsRepository,
)
