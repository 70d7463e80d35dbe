package app.io

import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository

/** Loads the statistics of a live match through [liveDetailStatisticsRepository]. */
class LiveDetailStatisticsUseCase(private val liveDetailStatisticsRepository: LiveDetailStatisticsRepository)
