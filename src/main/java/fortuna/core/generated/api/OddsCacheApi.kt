/*
 * Retrofit client for the two odds lists under actuator/cache/odds, each decoded as a list of
 * BigDecimal values.
 */
package fortuna.core.generated.api

import java.math.BigDecimal
import retrofit2.http.GET

interface OddsCacheApi {
    @GET("actuator/cache/odds/list/lost")
    suspend fun listLostOdds(): List<BigDecimal>

    @GET("actuator/cache/odds/list/winning")
    suspend fun listWinningOdds(): List<BigDecimal>
}
