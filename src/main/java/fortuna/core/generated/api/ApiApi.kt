/*
 * Retrofit client for the top-lost, top-winning and reload routes, with every argument sent as a
 * query parameter.
 */
package fortuna.core.generated.api

import fortuna.core.generated.api.model.BetslipDataDto
import java.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiApi {
    /**
     * A country list becomes repeated parameters, so listOf("CZ", "SK") gives
     * country=CZ&country=SK.
     */
    @GET("topLost")
    suspend fun getTopLostBetslips(
        @Query("timeSpan") timeSpan: String,
        @Query("country") country: List<String>,
        @Query("language") language: String,
    ): BetslipDataDto

    @GET("topWinning")
    suspend fun getTopWinningBetslips(
        @Query("timeSpan") timeSpan: String,
        @Query("country") country: List<String>,
        @Query("language") language: String,
    ): BetslipDataDto

    /**
     * A null numberOfDays is left out of the URL.
     */
    @GET("reload")
    suspend fun reloadDbDataIntoCache(
        @Query("date") date: LocalDate,
        @Query("numberOfDays") numberOfDays: String?,
    ): Unit
}
