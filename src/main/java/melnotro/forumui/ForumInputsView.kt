package melnotro.forumui

import android.view.View

/** The view-based forum input (author, message, reply target) hosted in Compose; it reports each submission. */
interface ForumInputsView {
    val view: View

    fun setPostListener(listener: PostListener)
}
