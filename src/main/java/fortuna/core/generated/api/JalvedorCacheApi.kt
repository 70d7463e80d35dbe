package fortuna.core.generated.api

import fortuna.core.generated.api.model.Betslip
import retrofit2.http.GET
import retrofit2.http.Path

interface JalvedorCacheApi {
    /**
     * Hits the same endpoint as ActuatorApi.listLostJalvedor. The timespan is URL-encoded into one
     * path segment.
     */
    @GET("actuator/cache/jalvedor/list/lost/{timespan}")
    suspend fun listLostJalvedor(@Path("timespan") timespan: String): List<Betslip>

    @GET("actuator/cache/jalvedor/list/winning/{timespan}")
    suspend fun listWinningJalvedor(@Path("timespan") timespan: String): List<Betslip>
}
