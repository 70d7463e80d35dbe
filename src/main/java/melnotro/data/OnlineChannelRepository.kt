package melnotro.data

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutRequestBody
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import melnotro.jalvedor.history.EarlyCashOutApi
import melnotro.session.SessionStore

/**
 * The early cash-out calls of the online channel: fills in the session token and the current
 * user id (empty when none is known), as JalvedorService does for the ticket calls.
 */
class OnlineChannelRepository(
    private val api: OnlineChannelApi,
    private val sessionStore: SessionStore,
    private val userRepository: UserRepository,
) : EarlyCashOutApi {

    override suspend fun cancel(jalvedorNumber: String): Any = api.cancel(jalvedorNumber)

    override suspend fun checkEarlyCashOut(jalvedorNumber: String): Any = api.checkEarlyCashOut(
        sessionId = sessionStore.token.orEmpty(),
        customerId = userRepository.getUserId()?.toString().orEmpty(),
        jalvedorNumber = jalvedorNumber,
    )

    override suspend fun earlyCashOut(jalvedorNumber: String, amount: Double, strategy: EarlyCashOutStrategy): Any =
        api.earlyCashOut(
            sessionId = sessionStore.token.orEmpty(),
            customerId = userRepository.getUserId()?.toString().orEmpty(),
            jalvedorNumber = jalvedorNumber,
            body = EarlyCashOutRequestBody(amount, strategy),
        )
}
