package fortuna.core.filter.ui.filter

import android.app.DatePickerDialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import fortuna.core.filter.presentation.FilterType
import kotlinx.collections.immutable.ImmutableList
import melnotro.chip.SelectorItem
import melnotro.theme.AppTheme
import org.joda.time.LocalDate

/**
 * The items of a filter screen, one under the other, each under its title. The column around them scrolls with
 * [scrollState].
 */
@Composable
fun FilterItems(
    items: ImmutableList<FilterType>,
    @Suppress("UNUSED_PARAMETER") scrollState: ScrollState,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        items.forEach { item ->
            Text(
                text = item.title,
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label,
            )
            when (item) {
                is FilterType.DatePicker -> FilterDatePicker(item)
                is FilterType.Selector -> FilterSelector(item.items)
            }
        }
    }
}

/** The picked day; a tap opens the system date dialog bounded by the item's range. */
@Composable
private fun FilterDatePicker(item: FilterType.DatePicker) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.surface)
            .clickable {
                DatePickerDialog(
                    context,
                    { _, year, month, day -> item.onSelectionChanged(LocalDate(year, month + 1, day)) },
                    item.itemSelected.year,
                    item.itemSelected.monthOfYear - 1,
                    item.itemSelected.dayOfMonth,
                ).apply {
                    datePicker.minDate = item.from.toDate().time
                    datePicker.maxDate = item.to.toDate().time
                }.show()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(text = item.selection, color = AppTheme.colors.onSurface, style = AppTheme.typography.body)
    }
}

/** The options as chips; a picked one is filled with the brand colour. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterSelector(options: List<SelectorItem>) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        options.forEach { option ->
            val shape = RoundedCornerShape(50)
            Text(
                text = option.title,
                modifier = Modifier
                    .clip(shape)
                    .background(if (option.isSelected) AppTheme.colors.brand else AppTheme.colors.surface)
                    .border(BorderStroke(1.dp, AppTheme.colors.chipStroke), shape)
                    .clickable { option.onClick.invoke() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (option.isSelected) AppTheme.colors.onBrand else AppTheme.colors.onSurface,
                style = AppTheme.typography.body,
            )
        }
    }
}
