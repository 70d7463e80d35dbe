/*
 * Keeps CMS carousel banners in a local store and serves them as MarketingBanner lists.
 * loadBanners refreshes the store when forced or when the error handler reports expiry. observe()
 * maps whatever the store currently holds, so callers see each refresh through it. Menu banners
 * bypass the store and are fetched again on every collection.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.persistence.database.room.entity.CarouselEntity
import app.banner.BannerRepository
import melnotro.persistence.ErrorHandler
import app.home.CarouselRepository
import melnotro.dispatchers.AppDispatchers
import app.marketing.MarketingBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class MarketingBannerListRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val dao: CarouselRepository,
    private val cache: ErrorHandler,
    private val service: CmsService,
) : BannerRepository {
    override suspend fun loadBanners(force: Boolean) {
        // Unless forced, reload only once the cached data has expired.
        if (!force && !cache.isExpired()) {
            return
        }

        withContext(dispatchers.IO) {
            val banners = service.carouselItems()

            // Fetching happens before clearing, so a throwing carouselItems leaves the store and
            // the expiry mark untouched. An empty response still clears the store.
            dao.clear()

            if (banners.isNotEmpty()) {
                dao.saveItems(banners)
            }

            cache.markUpdated()
        }
    }

    override fun observeMenuBanners(): Flow<List<MarketingBanner>> = flow {
        // Runs in the collector's context, with no switch to the IO dispatcher.
        emit(service.carouselMenuItems().mapNotNull { it.toBanner() })
    }

    @Suppress("UNCHECKED_CAST")
    override fun observe(): Flow<List<MarketingBanner>> = (dao.observeAll() as Flow<List<CarouselEntity>>).map { items ->
        items.mapNotNull { it.toBanner() }
    }

    // Entities missing a title, picture or URL are skipped.
    private fun CarouselEntity.toBanner(): MarketingBanner? {
        return MarketingBanner(
            id,
            title ?: return null,
            pictureId ?: return null,
            url ?: return null,
        )
    }
}
