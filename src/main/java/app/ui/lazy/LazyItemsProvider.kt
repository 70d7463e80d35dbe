package app.ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.tool.Origin

/**
 * Adds a widget to a lazy list: createState builds its state in composition from key, items adds
 * the widget's items for that state.
 */
interface LazyItemsProvider<K> {

    @Composable
    fun createState(key: K): Any?

    /**
     * modifier defaults to the empty Modifier when omitted.
     */
    fun items(lazyListScope: LazyListScope, state: Any?, origin: Origin, modifier: Modifier = Modifier)
}
