package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.network.exceptions.ApiException
import kotlinx.coroutines.sync.withLock

private suspend fun acceptTicketPassword(
    repository: CombinedJalvedorRepository,
    ticketId: String,
    otpPayment: Boolean
) = getMutex(repository).withLock {
    Analytics.logTicketPlaced(
        repository.kind,
        ticketId, getTicketState(repository).value?.ticket
    )

    // Runs before the network call, so it happens even if submit fails.
    getPersistentData(repository).onSubmit()
    val overaskData = try {
        getJalvedorService(repository).submit(
            getUserRepository(repository).getUserToken(), ticketId, changesHandlingTypeToOddsChangePolicy(repository, repository.changesHandlingType), otpPayment,
        )
    } catch (e: ApiException) {
        // Rethrows the submit-failure form when one exists, else the original.
        throw e.asSubmitFailures() ?: e
    }

    // Reached only on success; errors clear before overask polling starts.
    filterErrorMessagesAndFireEvent(repository, emptyList())
    getOveraskState(repository).value = overaskData
    repository.startResolveStatusLoop(overaskData)
}
