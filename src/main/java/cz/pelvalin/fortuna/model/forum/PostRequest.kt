package cz.pelvalin.fortuna.model.forum

/**
 * Model to send request for new post to forum.
 *
 * @param author author of the new post
 * @param body content of the new post
 * @param root optional root post in a conversation
 * @param parent optional parent post in a conversation
 */
data class PostRequest(
    val author: String,
    val body: String?,
    val root: String? = null,
    val parent: String? = null,
)
