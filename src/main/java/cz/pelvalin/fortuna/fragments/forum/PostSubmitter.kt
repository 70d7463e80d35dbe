/*
 * Adapts forum input submissions into repository posts by implementing ForumInputListener.
 */
package cz.pelvalin.fortuna.fragments.forum

import fortuna.core.forum.data.PostRequest
import melnotro.forumdata.ForumRepository
import melnotro.foruminput.ForumInputListener

class PostSubmitter(private val repository: ForumRepository) : ForumInputListener {
    override fun submit(author: String, message: String, subject: String?, parentId: String?) {
        // Subject and parentId pass through unchanged, including when they are null.
        repository.sendPost(PostRequest(author, message, subject, parentId))
    }
}
