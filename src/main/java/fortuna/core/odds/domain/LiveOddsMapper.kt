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

/**
 * The REST odd a live odd stands for, the reverse of toLiveOdd: previousValue goes back to
 * oldValue, and the display type maps by name.
 */
fun LiveOdd.convertLiveOdd(): LiveOddsRest =
    LiveOddsRest(
        id = id,
        names = names,
        displayOrder = displayOrder,
        displayRow = displayRow,
        displayCount = displayCount,
        displayType = displayType.name.toEnum(LiveOddsRest.DisplayType::valueOf),
        marketId = marketId,
        value = value.toBigDecimal(),
        oldValue = previousValue.toBigDecimal(),
        info = info,
        readOnly = readOnly,
        relatedContingency = relatedContingency,
        teamAssociation = teamAssociation,
    )
