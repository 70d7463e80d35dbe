/*
 * Forwards the retail switch's checked state to the view model unchanged.
 */
package fortuna.feature.jalvedor.presentation

internal class RetailSwitchClicked(
    private val receiver: JalvedorViewModel,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = receiver.onRetailSwitchClicked(checked)
}
