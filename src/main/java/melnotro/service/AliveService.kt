package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi

/**
 * The keep-alive endpoint of the REST service, as remoteModule registers it (cached until the
 * endpoint changes). The keep-alive pings themselves go through ClientService.
 */
class AliveService(private val api: KeepAliveApi)
