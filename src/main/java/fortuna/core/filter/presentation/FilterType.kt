package fortuna.core.filter.presentation

import fortuna.core.filter.ui.filter.DropdownElement
import kotlinx.coroutines.flow.MutableStateFlow
import melnotro.chip.SelectorItem
import melnotro.chips.FilterChip
import melnotro.numberformat.NumberFormatter
import org.joda.time.LocalDate

/** One item of a filter screen, under its [title]. */
sealed class FilterType {
    abstract val title: String

    /** A day between [from] and [to]; [selection] is [itemSelected] as shown, a new day goes to [onSelectionChanged]. */
    data class DatePicker(
        override val title: String,
        val selection: String,
        val itemSelected: LocalDate,
        val from: LocalDate,
        val to: LocalDate,
        val onSelectionChanged: (LocalDate) -> Unit,
    ) : FilterType()

    /** Options to pick, one or several, each a [SelectorItem] that knows whether it is picked and what a tap does. */
    data class Selector(
        override val title: String,
        val items: List<SelectorItem>,
    ) : FilterType() {
        companion object {
            /**
             * Builds the options from [options] with [selected] picked; a tap writes the new selection to [output]:
             * with [isMultiSelect] it toggles the option, otherwise the option alone becomes the selection.
             * [label] gives an option's text, the option itself when it has none.
             */
            fun create(
                title: String,
                selected: List<String>,
                options: List<String>,
                output: MutableStateFlow<List<String>>,
                isMultiSelect: Boolean,
                label: (String) -> String?,
            ): Selector =
                Selector(
                    title,
                    options.map { option ->
                        SelectorItem(label(option) ?: option, option in selected) {
                            output.value =
                                when {
                                    !isMultiSelect -> listOf(option)
                                    option in selected -> selected - option
                                    else -> selected + option
                                }
                        }
                    },
                )
        }
    }

    /**
     * A range picked on the steps of [values]; the ends are held as text in [minState] and [maxState] (an end above
     * the last step reads [maxText]) and [selection] is the range as shown. [sliderValueLabel] labels a step.
     */
    data class Slider(
        override val title: String,
        val values: List<Double>,
        val selection: Companion.Selection,
        val minState: MutableStateFlow<String>,
        val maxState: MutableStateFlow<String>,
        val isHalfStep: Boolean,
        val maxText: String,
        val numberFormat: NumberFormatter,
        val sliderValueLabel: (Double) -> String,
    ) : FilterType() {
        companion object {
            fun create(
                title: String,
                values: List<Double>,
                selection: Selection,
                minState: MutableStateFlow<String>,
                maxState: MutableStateFlow<String>,
                isHalfStep: Boolean,
                maxText: String,
                numberFormat: NumberFormatter,
                sliderValueLabel: (Double) -> String,
            ): Slider =
                Slider(title, values, selection, minState, maxState, isHalfStep, maxText, numberFormat, sliderValueLabel)

            /** The ends of the picked range as text. */
            data class Selection(
                val min: String,
                val max: String,
            )
        }
    }

    /** Options shown as chips, each knowing whether it is picked and what a tap does. */
    data class Chips(
        override val title: String,
        val options: List<Option>,
    ) : FilterType() {
        data class Option(
            val text: String,
            val isSelected: Boolean,
            val onClick: () -> Unit,
        )
    }

    /**
     * A search field ([text], [hint]; typing goes to [searchText]) with the values chosen so far as chips ([simple])
     * and the suggestions under it ([dropdown]); [clearInput] empties the field and [search] takes the typed text.
     */
    data class TextFieldWithDropdown(
        override val title: String,
        val text: String,
        val hint: String,
        val simple: List<FilterChip>,
        val dropdown: List<DropdownElement>,
        val searchText: MutableStateFlow<String>,
        val clearInput: () -> Unit,
        val search: () -> Unit,
    ) : FilterType()
}
