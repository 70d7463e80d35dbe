package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.BonusesApi

/**
 * The bonus-management REST service over [BonusesApi] (the "apiBonusesService" Retrofit);
 * remoteModule keeps one per endpoint in its cache.
 */
class BonusesService(val api: BonusesApi)
