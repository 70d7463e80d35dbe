package fortuna.core.generated.domain.model

import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0
import java.math.BigDecimal

/**
 * A live odd. oldValue is not on the wire: the home repository fills it from the same odd of the
 * event it replaces, and it stays null for an odd seen for the first time.
 */
data class LiveOddsRest(
    val id: String? = null,
    val names: Map<String, String>? = null,
    val displayOrder: Int? = null,
    val displayRow: Int? = null,
    val displayCount: Int? = null,
    val displayType: DisplayType? = null,
    val marketId: String? = null,
    val value: BigDecimal? = null,
    val oldValue: BigDecimal? = null,
    val info: String? = null,
    val readOnly: Boolean? = null,
    val relatedContingency: Boolean? = null,
    val teamAssociation: LiveOddsRestDtoV4x21x0.TeamAssociation? = null,
) {
    /** The wire names of fortuna.core.odds.data.OddDisplayType. */
    enum class DisplayType {
        OPEN,
        WINNING,
        LOSING,
        VOIDED,
    }
}
