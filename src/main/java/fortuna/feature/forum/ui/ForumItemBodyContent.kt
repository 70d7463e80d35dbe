/*
 * Hosts a classic TextView inside Compose to show a forum item body. The factory builds the styled
 * view, and the binder fills in the text each time AndroidView runs its update step. The binder
 * reads its width limit from the BoxWithConstraints scope passed to invoke, so invoke must be
 * called from inside such a box.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import melnotro.forum.SpannedFormatter

internal class ForumItemBodyContent(
    private val textStyle: TextStyle,
    private val color: Color,
    private val modifier: Modifier,
    private val body: String,
    private val containsTicketLink: Boolean,
    private val insertTicket: SpannedFormatter,
) {
    @Composable
    operator fun invoke(
        boxScope: BoxWithConstraintsScope,
    ) {
        AndroidView(
            factory =
                remember(textStyle, color) {
                    ForumItemBodyTextViewFactory(
                        textStyle,
                        color,
                    )
                },
            modifier = modifier,
            update = ForumItemBodyTextBinder(body, containsTicketLink, insertTicket, boxScope),
        )
    }
}
