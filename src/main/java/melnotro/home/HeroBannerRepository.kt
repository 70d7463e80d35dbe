package melnotro.home

import fortuna.feature.home.model.HeroBannerData
import kotlinx.coroutines.flow.StateFlow

/** The hero banners of the home page (CMS carousel). */
interface HeroBannerRepository {
    /** Loads the banners again; the result is published through [observe]. */
    suspend fun loadHeroBanners()

    /** The last loaded banners, null before the first load or after a failed one. */
    fun observe(): StateFlow<List<HeroBannerData>?>
}
