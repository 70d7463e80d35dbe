package melnotro.placement

import fortuna.feature.jalvedor.ui.ConfirmationContent

/**
 * The bet confirmation sheet; its content tells whether the placement is running, failed or done.
 */
data class ConfirmationState(
    val content: ConfirmationContent,
)
