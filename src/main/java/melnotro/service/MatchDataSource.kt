package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.TrefikStatsApi

/** The match statistics API (Trefik), as remoteModule registers it. */
class MatchDataSource(private val api: TrefikStatsApi)
