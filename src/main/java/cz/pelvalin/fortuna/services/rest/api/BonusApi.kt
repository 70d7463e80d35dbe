/*
 * Declares Retrofit endpoints for activating, deactivating and listing bonuses, and for reading
 * and activating jalvedor enhancements. The first three return Call objects that the caller must
 * execute or enqueue. The enhancement calls are suspend functions that throw HttpException on a
 * non-2xx status.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.bonus.BonusAll
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BonusApi {

    /**
     * The string goes out as one form field named body, and the benefit id goes in a header. With
     * Void, only the status matters.
     */
    @FormUrlEncoded
    @POST("bonus/activate")
    fun activate(@Header(HEADER_BENEFIT_ID) benefitId: String,
                 @Field("body") body: String): Call<Void>

    @FormUrlEncoded
    @POST("bonus/deactivate")
    fun deactivate(@Header(HEADER_BENEFIT_ID) benefitId: String,
                   @Field("body") body: String): Call<Void>

    @GET("bonus/allactive")
    fun getAll(): Call<BonusAll>

    /**
     * These are the jalvedor enhancement calls; activation goes through the path at 396.
     */
    @GET("jalvedorEnhancements")
    suspend fun getJalvedorEnhancements(): List<JalvedorEnhancementInfo>

    /**
     * systemName is URL-encoded into the last path segment.
     */
    @POST("jalvedorEnhancements/{systemName}")
    suspend fun activateJalvedorEnhancement(@Path("systemName") systemName: String)

    companion object {

        const val HEADER_BENEFIT_ID = "benefitId"
    }
}
