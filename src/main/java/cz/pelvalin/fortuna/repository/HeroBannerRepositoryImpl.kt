/*
 * Fetches the hero banner carousel from the CMS service and publishes it as a state flow. A load
 * maps a successful result into HeroBannerData and stores null for any other result, and observe
 * returns that flow, which is null until a load completes.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.generated.domain.model.HeroBannerDto
import fortuna.core.network.ApiResult
import fortuna.feature.home.model.HeroBannerData
import fortuna.feature.home.model.toHeroBanner
import melnotro.home.HeroBannerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HeroBannerRepositoryImpl(private val cmsService: CmsService) : HeroBannerRepository {

    private val mutex = Mutex()
    private val banners = MutableStateFlow<List<HeroBannerData>?>(null)

    override suspend fun loadHeroBanners() {
        // Overlapping loads run one at a time, so the stored value comes from the last load to
        // finish.
        mutex.withLock {
            when (val banners = cmsService.getHeroBannerCarousel()) {
                is ApiResult.Success -> banners.data.map(HeroBannerDto::toHeroBanner)
                else -> null
            }.let { newBanners -> this.banners.update { newBanners } }
        }
    }

    override fun observe(): StateFlow<List<HeroBannerData>?> = banners
}
