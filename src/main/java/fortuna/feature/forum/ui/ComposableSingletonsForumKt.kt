/*
 * Holds one shared lazy-list item lambda that emits a 48 dp spacer, kept in a single object field
 * and reused wherever it is referenced.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsForumKt {
    @JvmField
    var spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }
}
