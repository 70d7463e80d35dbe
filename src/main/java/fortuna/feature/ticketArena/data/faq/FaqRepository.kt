/*
 * Contract for loading the FAQ entries of one group, wrapped in ApiResult.
 */
package fortuna.feature.ticketArena.data.faq

import fortuna.core.network.ApiResult
import fortuna.feature.ticketArena.data.faq.model.FaqItemDTO

interface FaqRepository {
    suspend fun getFaq(groupId: String): ApiResult<List<FaqItemDTO>>
}
