/*
 * Refreshes home web messages and then requests top events, so the second request starts only
 * after the first returns, and a thrown error skips it.
 */
package fortuna.feature.home.domain

import melnotro.home.RequestTopEventsUseCase
import app.webmessage.RefreshWebMessagesUseCase

class RequestTopEventsCarouselItemsUseCase(
    private val requestHomeWebMessages: RefreshWebMessagesUseCase,
    private val requestTopEventsUseCase: RequestTopEventsUseCase
) {
    suspend operator fun invoke() {
        requestHomeWebMessages.refresh()
        requestTopEventsUseCase()
    }
}
