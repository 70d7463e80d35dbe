package melnotro.data

import app.logging.BrandProvider
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import fortuna.core.jalvedorHistory.model.JalvedorCheckerRequest
import melnotro.jalvedor.history.JalvedorHistoryProvider
import melnotro.session.SessionStore
import java.util.Calendar

/**
 * The bet history calls: each signed-in call carries the session token, the current user id
 * (empty when none is known) and the brand's language as its locale.
 */
class JalvedorHistoryRepository(
    private val api: JalvedorHistoryApi,
    private val sessionStore: SessionStore,
    private val userRepository: UserRepository,
    private val brandProvider: BrandProvider,
) : JalvedorHistoryProvider {

    private val sessionId get() = sessionStore.token.orEmpty()
    private val customerId get() = userRepository.getUserId()?.toString().orEmpty()
    private val locale get() = brandProvider.loadBrand().language

    override suspend fun checkJalvedor(jalvedorNumber: String, protectionCode: String?, source: String): Any =
        api.checkJalvedor(JalvedorCheckerRequest(jalvedorNumber, protectionCode, source))

    override suspend fun getBHDetail(hashedNumber: String, source: JalvedorDetailSourceDto): Any =
        api.getBHDetail(sessionId, customerId, locale, hashedNumber, source)

    override suspend fun getBHDetailConfig(): Any = api.loadBHDetailConfig()

    override suspend fun getJalvedorInspirationCount(jalvedorNumber: String): Any =
        api.getJalvedorInspirationCount(sessionId, customerId, locale, jalvedorNumber, brandProvider.loadBrand().name)

    override suspend fun loadBHOverview(
        source: List<*>,
        pageSize: Int?,
        page: Int?,
        from: Calendar?,
        to: Calendar?,
        types: List<*>?,
        result: String?,
        salesChannel: List<*>?,
    ): Any = api.loadBHOverviewList(
        sessionId,
        customerId,
        locale,
        source.map { it.toString() },
        pageSize,
        page,
        from,
        to,
        types?.map { it.toString() },
        result,
        salesChannel?.map { it.toString() },
    )
}
