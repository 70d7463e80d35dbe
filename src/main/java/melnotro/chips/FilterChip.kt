package melnotro.chips

/** A chosen value shown as a chip under a filter's text field; tapping the chip removes the value ([onRemove]). */
data class FilterChip(
    val text: String,
    val onRemove: () -> Unit,
)
