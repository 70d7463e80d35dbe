/*
 * Loads FAQ entries by passing the group id unchanged to EvlaFenApi.loadFaq inside apiCall; the
 * list of FaqItemDTO comes back wrapped as ApiResult.
 */
package fortuna.feature.ticketArena.data.faq

import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.faq.model.FaqItemDTO

internal class FaqRepositoryImpl(
    private val api: EvlaFenApi,
) : FaqRepository {

    override suspend fun getFaq(groupId: String): ApiResult<List<FaqItemDTO>> = apiCall {
        api.loadFaq(groupId)
    }
}
