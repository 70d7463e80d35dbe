/*
 * Every field has a default: index 0, collapsed, empty title, no messages and no-op callbacks.
 * Callers override only the fields they need.
 */
package fortuna.core.jalvedor.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class JalvedorMessagePagerState(
    val selectedIndex: Int = 0,
    val isExpanded: Boolean = false,
    val title: String = "",
    val messages: ImmutableList<Any> = emptyList<Any>().toImmutableList(),
    val onPageRequested: (Int) -> Unit = {},
    val onPageChanged: (Int) -> Unit = {},
)
