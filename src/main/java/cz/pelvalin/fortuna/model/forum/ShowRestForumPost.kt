/*
 * Carries a post's root and id together with a post count.
 */
package cz.pelvalin.fortuna.model.forum

data class ShowRestForumPost(
    override val root: String?,
    override val id: String,
    val postCount: Int
) : BaseForumPost()
