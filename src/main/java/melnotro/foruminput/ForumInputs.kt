package melnotro.foruminput

import android.view.View

/**
 * The forum's input controls (text field, ticket picker, send): [view] is what the screen shows,
 * and what the user sends goes to the [ForumInputListener] set with [setSubmitter].
 */
interface ForumInputs {
    fun setSubmitter(submitter: ForumInputListener)

    fun view(): View
}
