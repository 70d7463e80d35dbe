/*
 * Fetches the client overview from the service and stores it in the user repository, passing false
 * as the second argument; any exception is logged rather than thrown to the caller.
 */
package cz.pelvalin.fortuna.bootstrap

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import fortuna.core.log.FortunaLogger

class ClientInitializer(
    private val userRepository: UserRepository,
    private val service: ClientService,
) {
    suspend operator fun invoke() {
        try {
            val overview = service.getOverview()
            userRepository.setRefreshResult(overview, false)
        } catch (e: Exception) {
            FortunaLogger.logException(e)
        }
    }
}
