package melnotro.foruminput

/** Receives what the forum input sends: a post, or a reply when [parentId] names the post answered. */
interface ForumInputListener {
    fun submit(author: String, message: String, subject: String?, parentId: String?)
}
