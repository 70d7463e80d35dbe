/*
 * Under the repository mutex, logs the ticket placement, raises the accepted-ticket count, submits
 * the ticket with the user token and the odds-change policy, stores the returned overask data and
 * starts the status loop for it.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.network.exceptions.ApiException
import kotlinx.coroutines.sync.withLock

internal suspend fun acceptTicketPassword(
    repository: CombinedJalvedorRepository,
    ticketId: String,
    otpPayment: Boolean
) = repository.mutex.withLock {
    Analytics.logTicketPlaced(
        repository.kind,
        ticketId, repository.jalvedorData.value?.ticket
    )

    // The count is raised before submit, so the increment stays even when submit throws.
    repository.persistentData.incrementTicketAcceptedCount()
    val overaskData = try {
        repository.jalvedorService.submit(
            repository.userRepository.getUserToken().orEmpty(), ticketId, repository.changesHandlingTypeToOddsChangePolicy(repository.changesHandlingType), otpPayment,
        )
    } catch (e: ApiException) {
        // The failure reaches the caller as is; its response carries the backend's reasons.
        throw e
    }

    repository.filterErrorMessagesAndFireEvent(emptyList())
    repository.overaskData.value = overaskData
    // Yields the status loop's result, or false when submit returned null.
    overaskData?.let { repository.startResolveStatusLoop(it) } ?: false
}
