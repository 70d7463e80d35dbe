/*
 * Sets a TextView's text from the HTML body converted to spans. When the body contains a ticket
 * link, it first passes those spans through insertTicket, together with the view's context and the
 * box's maximum width.
 */
package fortuna.feature.forum.ui

import android.widget.TextView
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import fortuna.core.compose.ui.nativeHtmlToSpans
import melnotro.forum.SpannedFormatter

internal class ForumItemBodyTextBinder(
    private val body: String,
    private val containsTicketLink: Boolean,
    private val insertTicket: SpannedFormatter,
    private val boxScope: BoxWithConstraintsScope,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val nativeSpanned = body.nativeHtmlToSpans()
        it.text =
            if (containsTicketLink) {
                insertTicket.formatSpanned(
                    it.context,
                    nativeSpanned,
                    boxScope.constraints.maxWidth,
                )
            } else {
                nativeSpanned
            }
    }
}
