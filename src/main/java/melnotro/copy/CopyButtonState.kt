package melnotro.copy

/** The copy button of an arena betslip card: its label and the copy action. */
data class CopyButtonState(
    val text: String,
    val onCopy: () -> Unit,
)
