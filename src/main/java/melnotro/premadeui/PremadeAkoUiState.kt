package melnotro.premadeui

import melnotro.offer.PremadeAko

/**
 * The premade AKO section: shown (expanded) only with at least one item, under its title.
 */
data class PremadeAkoUiState(
    val isExpanded: Boolean,
    val premadeAkosTitle: String,
    val items: List<PremadeAko>,
)
