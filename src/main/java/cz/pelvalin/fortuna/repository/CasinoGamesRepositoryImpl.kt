/*
 * Loads home-page casino games from the CMS service on the IO dispatcher and publishes them as
 * cross-sell items through a state flow that starts empty. Each request replaces the whole list,
 * and carousel entries missing a title, picture id or url are dropped instead of failing the
 * request.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.persistence.database.room.entity.CarouselEntity
import melnotro.casino.CasinoGamesRepository
import melnotro.dispatchers.AppDispatchers
import melnotro.vegas.VegasCrossSellItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class CasinoGamesRepositoryImpl(
    private val cmsService: CmsService,
    private val appDispatchers: AppDispatchers
) : CasinoGamesRepository {

    private val carouselsState = MutableStateFlow<List<VegasCrossSellItem>>(emptyList())

    override fun observe(): Flow<List<VegasCrossSellItem>> = carouselsState

    override suspend fun request() {
        withContext(appDispatchers.io) {
            val casinoGames = cmsService.homePageCasinoGames()

            // Nothing is caught here, so a service failure reaches the caller and the previously
            // published list stays in place.
            carouselsState.value = casinoGames.mapNotNull(::toCarouselItem)
        }
    }

    private fun toCarouselItem(carouselEntity: CarouselEntity): VegasCrossSellItem? {
        val title = carouselEntity.title ?: return null
        val pictureId = carouselEntity.pictureId ?: return null
        val url = carouselEntity.url ?: return null

        return VegasCrossSellItem(
            carouselEntity.id,
            title,
            pictureId,
            url
        )
    }
}
