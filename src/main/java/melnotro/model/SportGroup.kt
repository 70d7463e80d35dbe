package melnotro.model

import melnotro.sport.Sport

/** A titled group of the prematch sports list: pinned, popular, or one initial letter. */
data class SportGroup(
    val title: String,
    val sports: List<Sport>,
)
