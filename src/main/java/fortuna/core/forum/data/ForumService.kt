/*
 * Wraps ForumApi with a default page size of 20 and turns like and flag toggles into PostReaction
 * bodies sent to the one reaction endpoint. Load calls return the raw Retrofit Response, so
 * checking the status is left to the caller.
 */
package fortuna.core.forum.data

import melnotro.api.BaseApiService
import org.joda.time.DateTime
import retrofit2.Response

class ForumService(
    api: ForumApi,
) : BaseApiService<ForumApi>(api) {
    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }

    suspend fun addPostToForum(
        forumId: String,
        post: PostRequest,
    ) {
        api.addPostToForum(forumId, post)
    }

    suspend fun flagPost(
        forumId: String,
        postId: String,
        flag: Boolean,
        nickname: String,
    ) {
        // The nickname goes out as the reaction's client field.
        api.setReaction(forumId, postId, PostReaction.Flag(nickname, flag))
    }

    suspend fun likePost(
        forumId: String,
        postId: String,
        like: Boolean,
        nickname: String,
    ) {
        api.setReaction(forumId, postId, PostReaction.Like(nickname, like))
    }

    suspend fun loadForum(
        forumId: String,
        size: Int = DEFAULT_PAGE_SIZE,
    ): Response<List<ForumPost>> = api.loadForum(forumId, size)

    suspend fun loadUpdates(
        forumId: String,
        from: DateTime,
        pageSize: Int,
        offset: Int,
    ): Response<List<ForumPost>> {
        // Joda's toString sends from in ISO 8601 form.
        return api.loadUpdates(forumId, from.toString(), pageSize, offset)
    }

    /**
     * Argument order differs from the API method, which takes size before postId.
     */
    suspend fun loadForum(
        forumId: String,
        postId: String,
        size: Int = DEFAULT_PAGE_SIZE,
    ): Response<List<ForumPost>> = api.loadForum(forumId, size, postId)
}
