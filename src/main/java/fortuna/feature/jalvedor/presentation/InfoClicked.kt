/*
 * Forwards an info click to the view model with no arguments.
 */
package fortuna.feature.jalvedor.presentation

internal class InfoClicked(
    private val receiver: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() = receiver.onInfoClicked()
}
