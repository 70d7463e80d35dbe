/*
 * Retrofit declarations for CMS content: homepage, carousels, quick navigation, hero banners,
 * marathons, competitions, casino games, version info and translations. Most methods are suspend
 * functions that return the decoded body and throw HttpException on a non-2xx reply. getHomepage
 * and getVersionInfo return a Call that the caller must run, and getTranslations returns a
 * Response so the caller can inspect the status.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.homepage.CarouselItemDto
import cz.pelvalin.fortuna.model.homepage.HomepageData
import cz.pelvalin.fortuna.model.homepage.Marathon
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDto
import cz.pelvalin.fortuna.model.translations.TranslationsResponse
import fortuna.core.generated.domain.model.HeroBannerDto
import fortuna.feature.home.data.QuickNavigationItemDTO
import fortuna.support.DeviceInfo
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CmsApi {

    @GET("cms/homepage")
    fun getHomepage(): Call<HomepageData>

    @GET("v1/cms/carousel")
    suspend fun getCarousel(@Query("appVersion") type: String): List<CarouselItemDto>

    @GET("v1/cms/menu-carousel")
    suspend fun getMenuCarousel(@Query("appVersion") type: String): List<CarouselItemDto>

    /**
     * size fills the {size} path segment; for example, 4 requests v1/cms/quicknavigation/4.
     */
    @GET("v1/cms/quicknavigation/{size}")
    suspend fun getQuickNavigation(@Path("size") size: Int, @Query("appVersion") appVersion: String): List<QuickNavigationDto>

    @GET("v1/play/quicknavigation/{size}")
    suspend fun getPlayQuickNavigation(@Path("size") size: Int, @Query("appVersion") appVersion: String): List<QuickNavigationDto>

    @GET("cms/four-item-widget-carousel")
    suspend fun getQuickNavigationItems(@Header("os") channel: String): List<QuickNavigationItemDTO>

    /**
     * Kotlin fills in the defaults at each call, so appVersion is read from DeviceInfo on every
     * request unless the caller passes it.
     */
    @GET("cms/hero-banner-carousel")
    suspend fun getHeroBannerCarousel(
        @Header("os") os: String = "aos",
        @Query("appVersion") appVersion: String = DeviceInfo.INSTANCE.getAppVersionNumber()
    ): List<HeroBannerDto>

    @GET("cms/marathons")
    suspend fun getMarathons(): List<Marathon>

    @GET("cms/competitions")
    suspend fun getCompetitions(@Query("appVersion") appVersion: String): List<CarouselItemDto>

    @GET("cms/casinogames")
    suspend fun getCasinoGames(@Query("appVersion") appVersion: String): List<CarouselItemDto>

    /**
     * userName defaults to null, and Retrofit then leaves that query out. getRawVersionInfo
     * requests the same URL as a suspend call.
     */
    @GET("v1/app/version/info")
    fun getVersionInfo(
            @Query("type") type: String,
            @Query("userName") userName: String? = null
    ): Call<VersionInfo>

    @GET("v1/app/version/info")
    suspend fun getRawVersionInfo(
            @Query("type") type: String,
            @Query("userName") userName: String? = null
    ): VersionInfo

    /**
     * timestamp is sent as a header in its decimal string form.
     */
    @GET("translations")
    suspend fun getTranslations(
            @Header("timestamp") timestamp: Long,
            @Header("platform") prefix: String,
    ): Response<TranslationsResponse>
}
