/*
 * Builds the quick navigation list from a CMS request inside a cold flow run on the IO dispatcher.
 * The request result is mapped to QuickNavigationItem values with defaults for missing fields,
 * then sorted ascending by order using QuickNavigationItemComparator. Error and loading results
 * produce an empty list.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.navigation.QuickNavigationItem
import melnotro.home.QuickNavigationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QuickNavigationRepositoryImpl(
    private val cmsService: CmsService
) : QuickNavigationRepository {

    override suspend fun loadQuickNavigation(): Flow<List<QuickNavigationItem>> {
        return flow {
            // This runs again on each collection, since the flow builder is cold.
            val baseUrl = ConfigurationManager.configuration?.getEndpointUrl("apiGateway") ?: ""
            val responseFlow = apiCall { cmsService.get4ItemNavigationItems("aos") }
            if (responseFlow is ApiResult.Success) {
                // Missing fields become empty strings or order 0, so an item without an order
                // sorts with the order-0 items.
                emit(responseFlow.data.map { item ->
                    QuickNavigationItem(
                        title = item.title ?: "",
                        iconUrl = item.pictureId?.let {
                            getPictureUrl(baseUrl, it)
                        } ?: "",
                        seoUrl = item.seoUrl ?: "",
                        order = item.order ?: 0,
                        promotedEventId = item.promotedEventId,
                        promotedMarketId = item.promotedMarketId,
                    )
                }.sortedWith(QuickNavigationItemComparator()))
            }

            // An error becomes an empty list, so collectors never see the failure.
            if (responseFlow is ApiResult.Error) {
                responseFlow.throwable
                emit(emptyList<QuickNavigationItem>())
            }

            if (responseFlow is ApiResult.Loading) {
                emit(emptyList<QuickNavigationItem>())
            }

        }.flowOn(Dispatchers.IO)
    }

    /**
     * For example, base B and id 12 give B/gm/picture/original/12.
     */
    private fun getPictureUrl(baseUrl: String, pictureId: String): String {
        return "$baseUrl/gm/picture/original/$pictureId"
    }
}
