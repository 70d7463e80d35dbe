/*
 * Formats a total-odd double through model.formatFloatWithMaxOf, passing 100.0 as maxForReplace,
 * the model's maxText, and isRound set to true.
 */
package fortuna.feature.ticketArena.presentation

internal class TotalOddLabel(private val model: BaseFilterViewModel) : (Double) -> String {
    override fun invoke(it: Double): String {
        return model.formatFloatWithMaxOf(
            value = it,
            maxForReplace = 100.0,
            maxText = model.maxText,
            isRound = true
        )
    }
}
