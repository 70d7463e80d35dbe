/*
 * Draws a filter screen from a list of FilterType items: FilterItems puts each item's title above
 * it and picks a private composable by the item's kind. Apart from the collected search text, each
 * composable draws only from the item it is given. User input goes back through the item's
 * callbacks or by writing its MutableStateFlows, so what is shown changes only when the caller
 * supplies new items or the search flow emits. Chips reuse the Selector chip row by turning each
 * option into a SelectorItem.
 */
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import kotlin.math.roundToInt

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
            // This is a when over a sealed class used for its branches, so a new FilterType
            // subclass must get a branch here. Chips have no composable of their own; their
            // options are mapped one to one onto SelectorItem.
            when (item) {
                is FilterType.DatePicker -> FilterDatePicker(item)
                is FilterType.Selector -> FilterSelector(item.items)
                is FilterType.Chips -> FilterSelector(item.options.map { SelectorItem(it.text, it.isSelected, it.onClick) })
                is FilterType.Slider -> FilterSlider(item)
                is FilterType.TextFieldWithDropdown -> FilterTextFieldWithDropdown(item)
            }
        }
    }
}

/** The picked day; a tap opens the system date dialog bounded by the item's range. */
@Composable
private fun FilterDatePicker(item: FilterType.DatePicker) {
    // The context is read during composition because the click lambda below is not composable and
    // cannot read a composition local itself; the dialog needs it when built.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.surface)
            .clickable {
                // DatePickerDialog counts months from 0 while Joda's LocalDate counts from 1. The
                // callback therefore adds 1 and the start month subtracts 1; for example, March is
                // monthOfYear 3 and is passed as 2.
                DatePickerDialog(
                    context,
                    { _, year, month, day -> item.onSelectionChanged(LocalDate(year, month + 1, day)) },
                    item.itemSelected.year,
                    item.itemSelected.monthOfYear - 1,
                    item.itemSelected.dayOfMonth,
                ).apply {
                    // The bounds are epoch milliseconds. toDate() turns each Joda day into a Date
                    // at the start of that day in the default time zone.
                    datePicker.minDate = item.from.toDate().time
                    datePicker.maxDate = item.to.toDate().time
                }.show()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // The shown text is the item's ready-made selection string, not a format of itemSelected,
        // so the caller decides how the day reads.
        Text(text = item.selection, color = AppTheme.colors.onSurface, style = AppTheme.typography.body)
    }
}

/** The options as chips; a picked one is filled with the brand colour. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterSelector(options: List<SelectorItem>) {
    // Chips wrap onto new lines when the row is full, with 8dp between chips both across and down.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        options.forEach { option ->
            val shape = RoundedCornerShape(50)
            // Modifier order matters here. Clip comes before background so the fill is rounded,
            // and clickable comes before padding so the padded area also takes taps.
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

/**
 * The range over the item's steps; the ends are written back as the item's labels of the steps (the last step reads
 * as its label, e.g. the "max" text). An end that is no step (typed or max text) sits at the nearest end of the scale.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FilterSlider(item: FilterType.Slider) {
    // With no steps, lastIndex would be -1 and the indexing below would fail, so nothing is drawn.
    if (item.values.isEmpty()) return
    val last = item.values.lastIndex
    // Parses an end, taking a comma as the decimal point, and returns the first step at or above
    // it. Text that does not parse, such as the max text, gives the fallback, and a number above
    // every step gives the last index. For example, with steps 1.0, 1.5, 2.0: "1,7" gives index 2,
    // "5" gives 2, and "abc" gives the fallback.
    fun indexOf(text: String, fallback: Int): Int {
        val value = text.replace(",", ".").toDoubleOrNull() ?: return fallback
        return item.values.indexOfFirst { it >= value }.takeIf { it >= 0 } ?: last
    }
    val min = indexOf(item.selection.min, 0)
    // Keeps the range from inverting. For example, min "2" maps to index 2 and max "1" to index 0,
    // and max is lifted to 2.
    val max = indexOf(item.selection.max, last).coerceAtLeast(min)
    Column {
        Text(
            text = "${item.selection.min} - ${item.selection.max}",
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.body,
        )
        // The slider works on step indices, not values. A range 0..last with last-1 inner steps
        // gives one stop per entry: five values give range 0..4 with 3 steps. Each moved end is
        // rounded, clamped into 0..last and written as that step's label. The thumbs come from
        // item.selection, so they move only when the caller passes an item with the new selection.
        RangeSlider(
            value = min.toFloat()..max.toFloat(),
            onValueChange = { range ->
                item.minState.value = item.sliderValueLabel(item.values[range.start.roundToInt().coerceIn(0, last)])
                item.maxState.value = item.sliderValueLabel(item.values[range.endInclusive.roundToInt().coerceIn(0, last)])
            },
            valueRange = 0f..last.toFloat(),
            steps = (last - 1).coerceAtLeast(0),
        )
    }
}

/** The search field, the chosen values as chips (a tap removes one) and the suggestions under it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterTextFieldWithDropdown(item: FilterType.TextFieldWithDropdown) {
    // Collecting the flow makes each write from onValueChange recompose the field, so the flow is
    // the one source of the text shown.
    val text by item.searchText.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = { item.searchText.value = it },
            placeholder = { Text(item.hint) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        if (item.simple.isNotEmpty()) {
            // Every chosen value is drawn as selected, and a tap runs that chip's onRemove.
            FilterSelector(item.simple.map { chip -> SelectorItem(chip.text, true, chip.onRemove) })
        }
        // Elements are drawn in list order. Headers are plain labels and items are tappable rows,
        // where the whole row including its padding runs the item's onClick.
        item.dropdown.forEach { element ->
            when (element) {
                is DropdownElement.Header -> Text(
                    text = element.title,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.label,
                )
                is DropdownElement.Item -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { element.onClick() }
                        .padding(vertical = 4.dp),
                ) {
                    // A selected suggestion is marked only by the brand colour of its title.
                    Text(
                        text = element.title,
                        color = if (element.isSelected) AppTheme.colors.brand else AppTheme.colors.onSurface,
                        style = AppTheme.typography.body,
                    )
                    Text(text = element.subtitle, color = AppTheme.colors.textSecondary, style = AppTheme.typography.label)
                }
            }
        }
    }
}
