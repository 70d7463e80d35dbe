package melnotro.applybutton

/** The label of a filter screen's apply button and whether it can be pressed (no matching tickets: disabled). */
data class SegmentationResult(
    val text: String,
    val enabled: Boolean,
)
