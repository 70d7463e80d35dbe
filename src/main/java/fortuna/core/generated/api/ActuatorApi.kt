/*
 * Retrofit client for the server's actuator endpoints and its cache admin routes under
 * actuator/cache, declared as suspend functions that a Retrofit instance turns into HTTP calls
 * against its base URL. Each call suspends until the configured converter decodes the response,
 * and a non-2xx status surfaces as an HttpException rather than a return value. The
 * handle-numbered methods return Any, so callers get whatever untyped structure the converter
 * builds and must inspect it themselves. The cache routes here use the same paths and signatures
 * that CacheApiApi and the smaller cache interfaces declare.
 */
package fortuna.core.generated.api

import fortuna.core.generated.api.model.Betslip
import fortuna.core.generated.api.model.Link
import fortuna.core.generated.api.model.LocalMapStats
import fortuna.core.jalvedor.model.jalvedor.SportData
import java.math.BigDecimal
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ActuatorApi {
    @GET("actuator/cache/info/{instance}")
    suspend fun cacheInfo(@Path("instance") instance: String): LocalMapStats

    @GET("actuator/cache/sportdata/get/{id}")
    suspend fun clear(@Path("id") id: Long): SportData

    @DELETE("actuator/cache/sportdata/evict/{id}")
    suspend fun evict(@Path("id") id: Long): Boolean

    @POST("actuator/loggers/{name}")
    suspend fun handle(@Path("name") name: String): Any

    @GET("actuator/prometheus")
    suspend fun handle1(): Any

    @GET("actuator/env")
    suspend fun handle10(): Any

    @GET("actuator/configprops/{prefix}")
    suspend fun handle11(@Path("prefix") prefix: String): Any

    @GET("actuator/configprops")
    suspend fun handle12(): Any

    @GET("actuator/metrics/{requiredMetricName}")
    suspend fun handle2(@Path("requiredMetricName") requiredMetricName: String): Any

    @GET("actuator/metrics")
    suspend fun handle3(): Any

    @GET("actuator/loggers/{name}")
    suspend fun handle4(@Path("name") name: String): Any

    @GET("actuator/loggers")
    suspend fun handle5(): Any

    @GET("actuator/info")
    suspend fun handle6(): Any

    /**
     * Retrofit URL-encodes starPath by default, so a nested health path such as "db/ping" is sent
     * as one encoded segment, not two.
     */
    @GET("actuator/health/{path}")
    suspend fun handle7(@Path("path") starPath: String): Any

    @GET("actuator/health")
    suspend fun handle8(): Any

    @GET("actuator/env/{toMatch}")
    suspend fun handle9(@Path("toMatch") toMatch: String): Any

    /**
     * With no return type, the response body is discarded and only a failure status throws.
     */
    @GET("actuator/admin/initialDataLoad")
    suspend fun initialDbLoad()

    @GET("actuator")
    suspend fun links(): Map<String, Map<String, Link>>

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

    /**
     * id and iconName go in the query string rather than a body, so set(7, "ball") posts to
     * actuator/cache/sportdata/set?id=7&iconName=ball.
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
