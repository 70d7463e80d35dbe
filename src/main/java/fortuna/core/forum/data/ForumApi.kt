/*
 * Declares the Retrofit endpoints for one forum, chosen by forumId: adding a post, paging through
 * posts, fetching updates and setting a reaction on a post. Both loadForum overloads hit the same
 * path and differ only in the optional from query, which names the post to page from.
 */
package fortuna.core.forum.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ForumApi {
    /**
     * With no return type declared, callers get no Response, status or body back from this call or
     * from setReaction.
     */
    @POST("forum/{identifier}")
    suspend fun addPostToForum(
        @Path("identifier") forumId: String,
        @Body post: PostRequest,
    )

    @GET("forum/{identifier}")
    suspend fun loadForum(
        @Path("identifier") forumId: String,
        @Query("size") size: Int,
    ): Response<List<ForumPost>>

    @GET("forum/{identifier}")
    suspend fun loadForum(
        @Path("identifier") forumId: String,
        @Query("size") size: Int,
        @Query("from") postId: String,
    ): Response<List<ForumPost>>

    /**
     * Here from carries a timestamp string, not a post id; ForumService passes
     * DateTime.toString().
     */
    @GET("forum/updates/{identifier}")
    suspend fun loadUpdates(
        @Path("identifier") forumId: String,
        @Query("from") postId: String,
        @Query("size") size: Int,
        @Query("offset") offset: Int,
    ): Response<List<ForumPost>>

    @POST("forum/{identifier}/{postId}")
    suspend fun setReaction(
        @Path("identifier") forumId: String,
        @Path("postId") postId: String,
        @Body post: PostReaction,
    )
}
