package melnotro.forumdata

import fortuna.core.forum.data.PostRequest
import fortuna.core.forum.domain.ForumEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import melnotro.forum.ForumPostsResult

/** One forum (the community forum or a match's): its posts as a tree flattened for display, and what the user does. */
interface ForumRepository {
    /** The loaded posts with the loading state; null while nothing is known. */
    val posts: Flow<ForumPostsResult?>

    /** One-off outcomes (a post sent, a failure) for the screen to show. */
    val events: SharedFlow<ForumEvent>

    /** The last post sent successfully, handed out once. */
    fun popLastSendPost(): PostRequest?

    /** Loads the forum again from its first page. */
    fun reload()

    /** Loads the page after the [currentSize] posts already shown. */
    suspend fun requestNextPage(currentSize: Int)

    /** Shows the whole thread of the root post, not just its first replies. */
    fun expandPosts(postId: String?)

    fun sendPost(post: PostRequest)

    fun likePost(postId: String)

    fun flagPost(postId: String)
}
