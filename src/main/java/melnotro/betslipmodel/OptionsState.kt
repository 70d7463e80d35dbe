package melnotro.betslipmodel

/** Whether the jalvedor options panel is expanded. */
data class OptionsState(val expanded: Boolean = false)
