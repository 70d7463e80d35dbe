/*
 * Sealed base shared by ForumPost and ShowRestForumPost, exposing id and optional root id.
 */
package fortuna.core.forum.data

sealed class BaseForumPost {
    abstract val root: String?

    abstract val id: String
}
