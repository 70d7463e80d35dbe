@file:JvmName("ScrollBlockingKt")

package melnotro.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

/**
 * Extension on LazyListScope. It adds one shared empty first item, so items inserted above the
 * visible ones do not scroll the list away from its top.
 */
fun LazyListScope.addScrollBlockingItem() {
    item { Spacer(Modifier) }
}
