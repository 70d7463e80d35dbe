/*
 * Retrofit endpoints for users. leaderboard pages through users filtered by the active flag, and
 * usernames pages through matches for the query q. Both take size and page and return a Response,
 * so HTTP errors reach the caller as values, not exceptions.
 */
package fortuna.feature.ticketArena.data

import fortuna.feature.evlaFen.data.LeaderboardUserDto
import fortuna.feature.evlaFen.data.SearchUserResultDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface EvlaFenSearchUsersApi {
    @GET("leaderboard")
    suspend fun leaderboard(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("active") active: Boolean,
    ): Response<EvlaFenApi.Response<List<LeaderboardUserDto>>>

    @GET("usernames/")
    suspend fun usernames(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("q") q: String,
    ): Response<EvlaFenApi.Response<List<SearchUserResultDto>>>
}
