/*
 * Forum post as returned by the API, forming a tree through its mutable children list. Tree size
 * counts the post plus every descendant recursively, while root and id decide whether the post
 * starts a thread.
 */
package fortuna.core.forum.data

import org.joda.time.DateTime

data class ForumPost(
    val created: DateTime,
    val updated: DateTime?,
    val author: String,
    val nickname: String?,
    override val id: String,
    val body: String?,
    val level: Int,
    override val root: String?,
    val parent: String?,
    val blocked: Boolean,
    val postedByAdmin: Boolean,
    val containsTicketLink: Boolean,
    var children: List<ForumPost>?,
    val flags: Set<String>?,
    val likes: Set<String>?,
) : BaseForumPost() {
    /**
     * Adds the direct child count to each child's own descendant count; two children with one
     * child each give 2 + 1 + 1 = 4.
     */
    private fun getChildrenTreeSizes(): Int {
        var size = children?.size ?: 0

        children?.forEach {
            size += it.getChildrenTreeSizes()
        }

        return size
    }

    /**
     * Gives null rather than false when flags is null.
     */
    fun flaggedBy(username: String) = flags?.contains(username)

    // Appends "origin=forum" to every token parameter in the body that does not carry it yet.
    fun getBodyWithOrigin() =
        this.body?.replace("(token=[^&']*?)(?=&|'|\$)".toRegex()) {
            // rest is the body after the match up to the next apostrophe, so an origin=forum later
            // in the same quoted link also counts.
            val rest = body.orEmpty().substring(it.range.last + 1).substringBefore('\'')
            if (it.value.contains("origin=forum", false) || rest.contains("origin=forum", false)) {
                it.value
            } else {
                it.value + "&origin=forum"
            }
        }

    val displayName: String
        get() = if (!nickname.isNullOrBlank()) {
            nickname
        } else {
            author
        }

    fun getTreeSize() = getChildrenTreeSizes() + 1

    /**
     * A null root, or a root equal to the post's own id, marks a top-level post.
     */
    fun isRootNode() = root == null || root == id

    fun likedBy(username: String) = likes?.contains(username)
}
