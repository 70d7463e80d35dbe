/*
 * Wraps CmsApi for the CMS content. Most calls are suspend functions that return the API answer as
 * is or map it to CarouselEntity or Competition. homepage and getVersion instead enqueue a
 * Retrofit call and deliver the result through the given callback. Several requests send the app
 * version from DeviceInfo. getTranslationsFrom logs any failure and returns null, while
 * getHeroBannerCarousel wraps its answer in ApiResult through apiCall.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.homepage.HomepageData
import cz.pelvalin.fortuna.model.homepage.Marathon
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDto
import cz.pelvalin.fortuna.model.translations.TranslationsResponse
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import fortuna.core.generated.domain.model.HeroBannerDto
import fortuna.core.log.FortunaLogger
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.persistence.database.room.entity.CarouselEntity
import fortuna.feature.home.model.Competition
import fortuna.feature.home.data.QuickNavigationItemDTO
import fortuna.support.DeviceInfo
import melnotro.api.holder.ApiHolder
import melnotro.callback.CallbackHandler
import melnotro.rest.RestCallback
import retrofit2.Callback

/** Content of the CMS: homepage, carousels, marathons, competitions, translations and the app version. */
class CmsService(cmsApi: CmsApi) : ApiHolder<CmsApi>(cmsApi) {

    /**
     * This is read from DeviceInfo on each access, not stored.
     */
    private val appVersion: String
        get() = DeviceInfo.INSTANCE.getAppVersionNumber()

    /** Loads the homepage in the background; the callback gets the answer. */
    @Suppress("UNCHECKED_CAST")
    fun homepage(callback: CallbackHandler) {
        // The cast needs the handler to be a Retrofit Callback of HomepageData at runtime,
        // otherwise a ClassCastException is thrown here.
        api.getHomepage().enqueue(callback as Callback<HomepageData>)
    }

    /**
     * The carousel, menu carousel and casino games all map their items to CarouselEntity through
     * toEntity.
     */
    suspend fun carouselItems(): List<CarouselEntity> = api.getCarousel(appVersion).map { it.toEntity() }

    suspend fun carouselMenuItems(): List<CarouselEntity> = api.getMenuCarousel(appVersion).map { it.toEntity() }

    suspend fun get4ItemNavigationItems(os: String): List<QuickNavigationItemDTO> = api.getQuickNavigationItems(os)

    suspend fun quickNavigation(size: Int): List<QuickNavigationDto> = api.getQuickNavigation(size, appVersion)

    suspend fun playNavigation(size: Int): List<QuickNavigationDto> = api.getPlayQuickNavigation(size, appVersion)

    suspend fun getHeroBannerCarousel(): ApiResult<List<HeroBannerDto>> = apiCall { api.getHeroBannerCarousel() }

    suspend fun getMarathons(): List<Marathon> = api.getMarathons()

    /**
     * Only the id, title, pictureId and url of each competition are carried over.
     */
    suspend fun homePageCompetitions(): List<Competition> =
        api.getCompetitions(appVersion).map { Competition(it.id, it.title, it.pictureId, it.url) }

    suspend fun homePageCasinoGames(): List<CarouselEntity> = api.getCasinoGames(appVersion).map { it.toEntity() }

    /**
     * Translations of the section changed since lastSyncTime; null when the request fails or
     * the answer is not a success.
     */
    suspend fun getTranslationsFrom(lastSyncTime: Long, section: String): TranslationsResponse? =
        try {
            val response = api.getTranslations(lastSyncTime, section)
            // A non-success status yields null just as a thrown error does, so callers cannot tell
            // the two apart.
            if (response.isSuccessful) response.body() else null
        } catch (exception: Exception) {
            FortunaLogger.error(exception)
            null
        }

    /** Asks for the newest app version in the background; userName is sent when known. */
    fun getVersion(userName: String?, callback: RestCallback<VersionInfo?>) {
        // Generics are erased, so this cast lets a callback typed for nullable VersionInfo stand
        // in for a non-null one.
        @Suppress("UNCHECKED_CAST")
        api.getVersionInfo(VERSION_TYPE, userName).enqueue(callback as RestCallback<VersionInfo>)
    }

    private companion object {
        const val VERSION_TYPE = "aos"
    }
}
