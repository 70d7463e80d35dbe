/*
 * Retrofit client exposing only the per-instance cache statistics route that ActuatorApi also
 * declares.
 */
package fortuna.core.generated.api

import fortuna.core.generated.api.model.LocalMapStats
import retrofit2.http.GET
import retrofit2.http.Path

interface CacheInfoApi {
    @GET("actuator/cache/info/{instance}")
    suspend fun cacheInfo(@Path("instance") instance: String): LocalMapStats
}
