/*
 * Declares Retrofit suspend endpoints for one user's follow profile, all keyed by the username
 * placed in the path: a profile summary, paged follower and following lists, and follow or
 * unfollow actions. Each call sends an Accept header that defaults to JSON unless the caller
 * passes another value.
 */
package fortuna.feature.evlaFen.model.userProfile

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.evlaFen.data.userProfile.LoadUserProfileResponse
import fortuna.feature.evlaFen.data.userProfile.EvlaFenUserDTO
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EvlaFenUserProfileApi {
    @GET("api/latest/followinfo/{username}")
    suspend fun loadUserInfo(
        @Path("username") username: String,
        @Header("Accept") accept: String = "application/json",
    ): LoadUserProfileResponse

    /**
     * Paged by the page and size query values. firstRequestTime is required here, while the
     * following list lets it be null, and Retrofit then leaves that query parameter out. Both
     * lists return the raw Response, so callers check the status themselves.
     */
    @GET("api/latest/followers/{username}")
    suspend fun getFollowerUsers(
        @Path("username") username: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("firstRequestTime") firstRequestTime: String,
        @Header("Accept") accept: String = "application/json",
    ): Response<EvlaFenApi.Response<List<EvlaFenUserDTO>>>

    @GET("api/latest/following/{username}")
    suspend fun getFollowingUsers(
        @Path("username") username: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("firstRequestTime") firstRequestTime: String? = null,
        @Header("Accept") accept: String = "application/json",
    ): Response<EvlaFenApi.Response<List<EvlaFenUserDTO>>>

    /**
     * Follow and unfollow share one path and differ only in HTTP method. Neither reads a body, so
     * a non-success status reaches the caller as a thrown HttpException.
     */
    @POST("api/latest/follow/{username}")
    suspend fun followUser(
        @Path("username") username: String,
        @Header("Accept") accept: String = "application/json",
    )

    @DELETE("api/latest/follow/{username}")
    suspend fun unfollowUser(
        @Path("username") username: String,
        @Header("Accept") accept: String = "application/json",
    )
}
