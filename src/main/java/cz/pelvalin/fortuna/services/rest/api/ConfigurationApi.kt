/*
 * Loads app configuration from a single endpoint keyed by the type query. getConfiguration takes
 * the type from the caller, while the other methods fix it in the relative URL and decode the
 * reply into their own DTO. Every method returns Response, so a non-2xx status comes back for
 * inspection rather than being thrown.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.config.data.CmsBHOverviewFilterConfDto
import fortuna.core.config.data.CmsBettingConfigurationDto
import fortuna.core.config.data.CmsFeatureWalkthroughConfDto
import fortuna.core.config.data.CmsEvlaFenConfigurationDto
import fortuna.core.config.data.Configuration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationApi {

    @GET("app/configuration")
    suspend fun getConfiguration(@Query("type") type: String): Response<Configuration>

    @GET("app/configuration?type=FEATURE_WALKTHROUGH")
    suspend fun getCmsFeatureWalkthroughConf(): Response<CmsFeatureWalkthroughConfDto>

    @GET("app/configuration?type=TICKET_ARENA")
    suspend fun getCmsEvlaFenConfiguration(): Response<CmsEvlaFenConfigurationDto>

    @GET("app/configuration?type=BETTING")
    suspend fun getCmsBettingConfiguration(): Response<CmsBettingConfigurationDto>

    @GET("app/configuration?type=JALVEDOR_HISTORY_LIST")
    suspend fun getCmsJalvedorHistoryListConf(): Response<CmsBHOverviewFilterConfDto>

}
