package fortuna.core.jalvedor.model.jalvedor

/**
 * Pairs a non-null home string with a non-null away string.
 */
data class LegInfo(
    val home: String,
    val away: String
)
