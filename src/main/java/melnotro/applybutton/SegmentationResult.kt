package melnotro.applybutton

/**
 * The label of a filter screen's apply button and whether it can be pressed (no matching tickets: disabled). While
 * the label is still being worked out, the button shows [isLoading].
 */
data class SegmentationResult @JvmOverloads constructor(
    val text: String,
    val enabled: Boolean = true,
    val isLoading: Boolean = false,
)
