/*
 * Retrofit client limited to the actuator/cache/sportdata routes: reading, listing, setting,
 * removing and evicting entries by numeric id, plus map statistics.
 */
package fortuna.core.generated.api

import fortuna.core.generated.api.model.LocalMapStats
import fortuna.core.jalvedor.model.jalvedor.SportData
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SportDataCacheApi {
    @GET("actuator/cache/sportdata/get/{id}")
    suspend fun clear(@Path("id") id: Long): SportData

    /**
     * Unlike remove, which decodes a SportData from its DELETE response, this route yields only a
     * Boolean.
     */
    @DELETE("actuator/cache/sportdata/evict/{id}")
    suspend fun evict(@Path("id") id: Long): Boolean

    @GET("actuator/cache/sportdata/list")
    suspend fun listSportData(): List<SportData>

    @DELETE("actuator/cache/sportdata/remove/{id}")
    suspend fun remove(@Path("id") id: Long): SportData

    /**
     * id and iconName travel as query parameters of a POST that has no request body.
     */
    @POST("actuator/cache/sportdata/set")
    suspend fun set(
        @Query("id") id: Long,
        @Query("iconName") iconName: String,
    ): SportData

    @POST("actuator/cache/sportdata/setTemporarily")
    suspend fun setTemporarily(
        @Query("id") id: Long,
        @Query("iconName") iconName: String,
    ): SportData

    @GET("actuator/cache/sportdata/info")
    suspend fun sportDataCacheInfo(): LocalMapStats
}
