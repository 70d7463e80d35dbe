/*
 * Retrofit client for the actuator/cache routes alone: map statistics, the lost and winning
 * betslip and odds lists, and reading and writing sportdata entries by id. Its paths and
 * signatures match the cache methods of ActuatorApi, so either interface reaches the same server
 * state.
 */
package fortuna.core.generated.api

import fortuna.core.generated.api.model.Betslip
import fortuna.core.generated.api.model.LocalMapStats
import fortuna.core.jalvedor.model.jalvedor.SportData
import java.math.BigDecimal
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CacheApiApi {
    @GET("actuator/cache/info/{instance}")
    suspend fun cacheInfo(@Path("instance") instance: String): LocalMapStats

    @GET("actuator/cache/sportdata/get/{id}")
    suspend fun clear(@Path("id") id: Long): SportData

    @DELETE("actuator/cache/sportdata/evict/{id}")
    suspend fun evict(@Path("id") id: Long): Boolean

    /**
     * timespan fills a single path segment, and Retrofit percent-encodes any slash or space in it.
     */
    @GET("actuator/cache/jalvedor/list/lost/{timespan}")
    suspend fun listLostJalvedor(@Path("timespan") timespan: String): List<Betslip>

    @GET("actuator/cache/odds/list/lost")
    suspend fun listLostOdds(): List<BigDecimal>

    @GET("actuator/cache/sportdata/list")
    suspend fun listSportData(): List<SportData>

    @GET("actuator/cache/jalvedor/list/winning/{timespan}")
    suspend fun listWinningJalvedor(@Path("timespan") timespan: String): List<Betslip>

    @GET("actuator/cache/odds/list/winning")
    suspend fun listWinningOdds(): List<BigDecimal>

    @DELETE("actuator/cache/sportdata/remove/{id}")
    suspend fun remove(@Path("id") id: Long): SportData

    @POST("actuator/cache/sportdata/set")
    suspend fun set(
        @Query("id") id: Long,
        @Query("iconName") iconName: String,
    ): SportData

    /**
     * Takes the same query parameters as set, so the path alone tells the two operations apart.
     */
    @POST("actuator/cache/sportdata/setTemporarily")
    suspend fun setTemporarily(
        @Query("id") id: Long,
        @Query("iconName") iconName: String,
    ): SportData

    /**
     * Unlike cacheInfo, this takes no instance name, because the path alone selects which
     * statistics are returned.
     */
    @GET("actuator/cache/sportdata/info")
    suspend fun sportDataCacheInfo(): LocalMapStats
}
