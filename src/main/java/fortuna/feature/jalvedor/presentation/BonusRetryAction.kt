/*
 * Retry resets bonus state on the view model, as decline also does.
 */
package fortuna.feature.jalvedor.presentation

internal class BonusRetryAction(
    private val model: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        model.resetBonus()
    }
}
