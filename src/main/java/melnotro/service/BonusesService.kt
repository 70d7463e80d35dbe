package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.BonusesApi

/** The bonus manager's API on the "apiBonusesService" Retrofit, as remoteModule registers it. */
class BonusesService(private val api: BonusesApi)
