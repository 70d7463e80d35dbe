/*
 * Records the result of a client overview request in the user repository as a refresh result. It
 * passes the loaded overview, or null on a transport failure, and marks the token as expired in
 * both cases.
 */
package cz.pelvalin.fortuna.services.rest.callback

import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClientKeepAliveOverviewCallback(
    callbackId: Int
) : OverviewResponseCallback(callbackId), KoinComponent {

    val userRepository: UserRepository by inject()

    override fun onOverviewFailed() {
        userRepository.setRefreshResult(null, isTokenExpired = true)
    }

    override fun onOverviewLoaded(overview: ClientOverview?) {
        userRepository.setRefreshResult(overview, isTokenExpired = true)
    }
}
