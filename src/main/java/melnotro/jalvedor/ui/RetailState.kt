package melnotro.jalvedor.ui

import melnotro.ui.SwitchState

/** The retail row of the bet slip: its label and the state of its switch. */
data class RetailState(
    val label: String,
    val isChecked: SwitchState,
)
