package melnotro.filterscreen

import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import kotlinx.collections.immutable.ImmutableList

/**
 * One frame of a filter screen: its [title], the label of the reset action, the filters in screen order and the
 * apply button, which can be pressed only when [isApplyEnabled].
 */
data class FilterScreenState(
    val title: String,
    val resetLabel: String,
    val items: ImmutableList<FilterType>,
    val primaryAction: ButtonState,
    val isApplyEnabled: Boolean,
)
