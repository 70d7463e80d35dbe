package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.settings.models.CombinedJalvedorSettingsData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BasicJalvedorApi {

    /**
     * Get user balances
     */
    @GET("pams/api/user/balances")
    suspend fun loadBalances(): BalancesData

    /**
     * A single request fetches both comma-separated configuration names, so the response type has
     * to carry the user settings and the global web settings together.
     */
    @GET("$CMS_PATH/$CONFIGURATION_PATH/jalvedor_user_settings,web_global")
    suspend fun loadJalvedorSettingsLimits(): CombinedJalvedorDefaultSettingsData

    @GET("$CMS_PATH/$JALVEDOR_PATH/settings")
    suspend fun loadJalvedorSettingsLimitsUser(): CombinedJalvedorSettingsData

    /**
     * Posts to the same path that loadJalvedorSettingsLimitsUser reads. With no return value,
     * Retrofit discards any success body and throws HttpException for a non-2xx status.
     */
    @POST("$CMS_PATH/$JALVEDOR_PATH/settings")
    suspend fun setJalvedorSettingsLimitsUser(
        @Body data: CombinedJalvedorSettingsData,
    )

    /**
     * These are const so they can be used inside annotation strings.
     */
    companion object {
        const val CMS_PATH = "cms-client"
        const val CONFIGURATION_PATH = "configurations"
        const val JALVEDOR_PATH = "jalvedor"
    }
}
