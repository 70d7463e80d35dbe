/*
 * Primary footer button action: while the shouldShowAccept flag fixed at construction is true it
 * calls the message-accept handler, otherwise it calls the pay handler.
 */
package fortuna.feature.jalvedor.presentation

internal class FooterPrimaryAction(
    private val shouldShowAccept: Boolean,
    private val onMessageAcceptClicked: () -> Unit,
    private val onPay: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (shouldShowAccept) {
            onMessageAcceptClicked()
        } else {
            onPay()
        }
    }
}
