/*
 * Forwards a requested message page value to the view model's request handler.
 */
package fortuna.feature.jalvedor.presentation

internal class MessagePageRequested(
    private val receiver: JalvedorViewModel,
) : (Int) -> Unit {
    override fun invoke(page: Int) = receiver.onMessagePageRequested(page)
}
