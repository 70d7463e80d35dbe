package fortuna.core.filter.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import melnotro.chip.SelectorItem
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
}
