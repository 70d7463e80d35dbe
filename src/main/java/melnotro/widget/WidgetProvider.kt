package melnotro.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.lazy.LazyItemsProvider

/** A home or live widget: builds its state for key, draws it alone (render) or as lazy list items. */
interface WidgetProvider<K> : LazyItemsProvider<K> {
    @Composable
    fun render(state: Any?, modifier: Modifier)
}
