package fortuna.core.odds.domain

import fortuna.core.generated.domain.model.LiveOddsRest
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.OddDisplayType

/**
 * The enum constant named by this wire value, or null when valueOf knows no such name.
 */
inline fun <reified T : Enum<T>> String.toEnum(valueOf: (String) -> T): T? =
    try {
        valueOf(this)
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * The live odd a REST odd stands for. Missing numbers become 0, a missing display type OPEN, and
 * oldValue (the value before the last update) becomes previousValue; 0.0 there means no earlier
 * value.
 */
fun LiveOddsRest.toLiveOdd(): LiveOdd =
    LiveOdd.createInstance(
        names = names,
        id = id,
        displayRow = displayRow ?: 0,
        displayOrder = displayOrder ?: 0,
        displayCount = displayCount ?: 0,
        marketId = marketId,
        info = info.orEmpty(),
        readOnly = readOnly ?: false,
        value = value?.toDouble() ?: 0.0,
        previousValue = oldValue?.toDouble() ?: 0.0,
        isSupporting = false,
        isDisabled = false,
        relatedContingency = relatedContingency ?: false,
        isRelated = false,
        displayType = displayType?.name?.toEnum(OddDisplayType::valueOf) ?: OddDisplayType.OPEN,
        teamAssociation = teamAssociation,
    )
