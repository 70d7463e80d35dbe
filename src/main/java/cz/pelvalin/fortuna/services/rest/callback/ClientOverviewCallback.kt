/*
 * Routes the outcome of a client overview request to the user repository. When persistOverview is
 * set, the outcome becomes a verification result; otherwise it becomes a refresh result with the
 * token not marked expired.
 */
package cz.pelvalin.fortuna.services.rest.callback

import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClientOverviewCallback(callbackId: Int, val persistOverview: Boolean) :
    OverviewResponseCallback(callbackId), KoinComponent {

    val userRepository: UserRepository by inject()

    override fun onOverviewFailed() {
        if (persistOverview) {
            userRepository.setVerificationResult(null)
        } else {
            userRepository.setRefreshResult(null, isTokenExpired = false)
        }
    }

    override fun onOverviewLoaded(overview: ClientOverview?) {
        if (persistOverview) {
            userRepository.setVerificationResult(overview)
        } else overview?.let {
            userRepository.setRefreshResult(overview, isTokenExpired = false)
        }
    }
}
