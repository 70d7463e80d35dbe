/*
 * Formats a leg-count double through model.formatFloatWithMaxOf, with 10.0 as maxForReplace, the
 * model's maxText, and no isRound.
 */
package fortuna.feature.ticketArena.presentation

internal class NumberOfLegsLabel(private val model: BaseFilterViewModel) : (Double) -> String {
    override fun invoke(it: Double): String {
        return model.formatFloatWithMaxOf(
            value = it,
            maxForReplace = 10.0,
            maxText = model.maxText
        )
    }
}
