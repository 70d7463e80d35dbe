/*
 * Body for a new post; root and parent default to null.
 */
package fortuna.core.forum.data

data class PostRequest(
    val author: String,
    val body: String?,
    val root: String? = null,
    val parent: String? = null,
)
