/*
 * Lightweight BaseForumPost holding only ids and a postCount, without post content.
 */
package fortuna.core.forum.data

data class ShowRestForumPost(
    override val root: String?,
    override val id: String,
    val postCount: Int,
) : BaseForumPost()
