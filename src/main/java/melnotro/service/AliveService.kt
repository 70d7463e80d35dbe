package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi

/**
 * The session keep-alive REST service over [KeepAliveApi]; remoteModule keeps one per endpoint
 * in its cache.
 */
class AliveService(val api: KeepAliveApi)
