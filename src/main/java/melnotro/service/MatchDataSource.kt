package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.TrefikStatsApi

/**
 * The match and competition statistics (Trefik) the statistics screens load, as remoteModule
 * registers it (cached until the endpoint changes); every call goes to the API as it is.
 */
class MatchDataSource(private val api: TrefikStatsApi) : TrefikStatsApi by api
