/*
 * Reaction request body; Like fills only liked and Flag fills only flagged, leaving the other
 * null.
 */
package fortuna.core.forum.data

sealed class PostReaction(
    open val client: String?,
    open val liked: Boolean?,
    open val flagged: Boolean?,
) {
    data class Like(
        override val client: String,
        override val liked: Boolean,
    ) : PostReaction(client, liked, null)

    data class Flag(
        override val client: String,
        override val flagged: Boolean,
    ) : PostReaction(client, null, flagged)
}
