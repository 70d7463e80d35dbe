package cz.pelvalin.fortuna.model.forum

/**
 * Each subclass sets only its own state and passes null for the other, so a Flag has null liked
 * and a Like has null flagged.
 */
sealed class PostReaction(
    open val client: String?,
    open val liked: Boolean?,
    open val flagged: Boolean?,
) {

    /**
     * Like reaction of a client on a post.
     *
     * @param client client reacting to the post
     * @param liked like state
     */
    data class Like(
        override val client: String,
        override val liked: Boolean,
    ) : PostReaction(client, liked, null)

    /**
     * Flag reaction of a client on a post.
     *
     * @param client client reacting to the post
     * @param flagged flag state
     */
    data class Flag(
        override val client: String,
        override val flagged: Boolean,
    ) : PostReaction(client, null, flagged)

}
