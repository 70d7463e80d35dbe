/*
 * Forwards the newly shown message page value to the view model.
 */
package fortuna.feature.jalvedor.presentation

internal class MessagePageChanged(
    private val receiver: JalvedorViewModel,
) : (Int) -> Unit {
    override fun invoke(page: Int) = receiver.onMessagePageChanged(page)
}
