/*
 * Holds one forum post with its nested replies, and derives the shown name, reply-tree size, root
 * status, per-user reactions and a body with token links rewritten.
 */
package cz.pelvalin.fortuna.model.forum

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
    var children: MutableList<ForumPost>?,
    val flags: Set<String>?,
    val likes: Set<String>?,
) : BaseForumPost() {

    /**
     * Counts all descendants recursively: two children, one with three children, gives 2 + 3 = 5,
     * and treeSize adds 1 for this post itself.
     */
    private fun getChildrenTreeSizes(): Int =
        children?.let { list ->
            list.size + list.sumOf { it.getChildrenTreeSizes() }
        } ?: 0

    val displayName: String
        get() = nickname?.takeIf { !it.isBlank() } ?: author

    val treeSize: Int
        get() = 1 + getChildrenTreeSizes()

    /**
     * A post whose root is null counts as a root node.
     */
    val isRootNode: Boolean
        get() = root?.let { it == id } ?: true

    /**
     * Returns null rather than false when no flags set is present; likedBy does the same for
     * likes.
     */
    fun flaggedBy(username: String): Boolean? = flags?.contains(username)

    fun likedBy(username: String): Boolean? = likes?.contains(username)

    // Appends "&origin=forum" to every token parameter in the body that does not carry it yet
    val bodyWithOrigin: String?
        get() = body?.replace("(token=[^&']*?)(?=&|'|\$)(?![^'\\s]*&origin=forum)".toRegex()) {
            if (it.value.contains("origin=forum")) it.value else "${it.value}&origin=forum"
        }
}
