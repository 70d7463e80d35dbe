package melnotro.placement

import fortuna.core.compose.ui.ods.ButtonState
import melnotro.ui.RadioButtonState

/**
 * The payment kind picker sheet (credit, points ...): its heading, a row a balance (the kind's title and its
 * amount, the current kind marked, the kind chosen on click) and the confirm button.
 */
data class PaymentKindState(
    val heading: String,
    val rows: List<Row>,
    val confirmButton: ButtonState,
) {
    data class Row(
        val title: String,
        val balance: String,
        val radioButtonState: RadioButtonState,
        val onClick: () -> Unit,
    )
}
