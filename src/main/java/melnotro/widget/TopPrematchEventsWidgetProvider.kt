package melnotro.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The upcoming (pre-match) events widget of the home page, drawn on its own. */
interface TopPrematchEventsWidgetProvider : WidgetProvider<Unit> {
    @Composable
    fun Content(modifier: Modifier) {
        render(createState(Unit), modifier)
    }
}
