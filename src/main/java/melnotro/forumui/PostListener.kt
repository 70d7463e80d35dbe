package melnotro.forumui

/** Receives what the forum input view sends: a post, or a reply under [root] answering [parent]. */
interface PostListener {
    fun onSubmit(author: String, message: String, root: String?, parent: String?)
}
