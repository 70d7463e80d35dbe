/*
 * Holds everything a jalvedor screen renders, where only isLoading must be given and every other
 * field has a default.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.JalvedorMessagePagerState
import melnotro.jalvedor.ui.CombinedJalvedorFooterState
import melnotro.jalvedor.model.EmptyState
import melnotro.jalvedor.model.HeaderState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The default header reuses the legVisibilityMode argument, so passing only that mode keeps both
 * in step. A copy with a new mode keeps the old header, and then the two can differ.
 */
data class JalvedorScreenData(
    val title: String = "",
    val isLoading: Boolean,
    val legVisibilityMode: LegVisibilityMode = LegVisibilityMode.COLLAPSED,
    val header: HeaderState = HeaderState(true, null, legVisibilityMode, emptyList<Any>()),
    val messages: JalvedorMessagePagerState = JalvedorMessagePagerState(),
    val items: ImmutableList<JalvedorItem> = persistentListOf(),
    val footer: CombinedJalvedorFooterState? = null,
    val empty: EmptyState = EmptyState("", ""),
    val onTapOutside: () -> Unit = {},
)
