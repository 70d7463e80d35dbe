/*
 * Parameterless handler that passes its fixed amount string to the amount callback.
 */
package fortuna.feature.jalvedor.presentation

internal class QuickButtonAmountClick(
    private val onAmountChanged: (String) -> Unit,
    private val amount: String
) : () -> Unit {
    override fun invoke() {
        onAmountChanged(amount)
    }
}
