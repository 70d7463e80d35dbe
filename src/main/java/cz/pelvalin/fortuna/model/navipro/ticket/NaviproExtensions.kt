package cz.pelvalin.fortuna.model.navipro.ticket

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import fortuna.core.jalvedor.model.navipro.PreviewBetType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.support.FrenchNumberFormatter
import fortuna.support.HighlightText

fun TicketInfo.getCurrency(translations: TranslationsRepository) = currency?.getName(translations).orEmpty()

val PreviewBetType.time: String
    get() = TimeFormatter.format("HH:mm", dateTime) ?: ""

val PreviewBetType.date: String
    get() = TimeFormatter.format("dd.MM.yyy", dateTime) ?: ""

private const val MAX_NICK_LENGTH = 3
private const val ELLIPSIS = "***"
private const val EMPTY_FIELD = "—"

val TicketInfo.ellipsizedNickName: String
    get() = nickname?.let { HighlightText.ellipsize(it, ELLIPSIS, MAX_NICK_LENGTH) } ?: EMPTY_FIELD

/**
 * A missing amount is formatted as 0 rather than left blank.
 */
fun TicketInfo.getTotalWinFormatted(): String = FrenchNumberFormatter.instance.formatNumber(totalWin ?: 0.0, true, false)

fun TicketInfo.getTotalPriceFormatted(): String = FrenchNumberFormatter.instance.formatNumber(totalPrice ?: 0.0, true, false)

fun TicketInfo.getTotalBetValueFormatted(): String =
    FrenchNumberFormatter.instance.formatNumber(totalBetValue ?: 0.0, true, false)

fun TicketInfo.getTotalTakingFormatted(): String =
    FrenchNumberFormatter.instance.formatNumber(totalTaking ?: 0.0, true, false)

fun TicketInfo.getTotalOddsValueFormatted(): String =
    FrenchNumberFormatter.instance.formatNumber(totalOddsValue ?: 0.0, true, false)

fun TicketInfo.getExtraChargeValueFormatted(): String =
    FrenchNumberFormatter.instance.formatNumber(extraChargeValue ?: 0.0, true, false)

fun TicketInfo.getHandlingChargeValueFormatted(): String =
    FrenchNumberFormatter.instance.formatNumber(handlingChargeValue ?: 0.0, true, false)

fun TicketInfo.getSellingPriceFormatted(): String =
    FrenchNumberFormatter.instance.formatNumber(sellingPrice ?: 0.0, true, false)

/**
 * Any status not listed here, including ACCEPTED and REVERSIBLE, falls back to the restricted
 * icon.
 */
fun TicketStatus.toDrawable() = when (this) {
    TicketStatus.CASHED,
    TicketStatus.NON_CASHED,
    TicketStatus.WINNING,
    -> R.drawable.ic_ticket_accepted
    TicketStatus.EARLY_WINNING,
    TicketStatus.EARLY_CASHED,
    -> R.drawable.ic_status_paid
    TicketStatus.NON_WINNING -> R.drawable.ic_ticket_rejected
    TicketStatus.SAVED -> R.drawable.ic_ticket_saved
    TicketStatus.CANCELED -> R.drawable.ic_ticket_canceled
    else -> R.drawable.ic_ticket_restricted
}

fun TicketInfo.getDate(): String = TimeFormatter.format("dd.MM.yyy", dateTime) ?: ""

fun TicketInfo.getTime(): String = TimeFormatter.format("HH:mm:ss", dateTime) ?: ""

/**
 * ec:cashout code
 *
 * @return 1 if early cashout is available, 0 if it is unavailable, -1 if it does not apply
 */
fun TicketInfo.getEarlyCashoutStatusForClient(
    clientId: Int?,
    isCashOutEnabled: Boolean? = null,
): Int {
    // On the HR site early cashout applies only when cashout is explicitly enabled. A null or
    // false flag returns -1 before any ticket check.
    if (LocalConfig.isSite("HR")) {
        if (isCashOutEnabled != true) {
            return -1
        }
    }

    // Returns 1 only for the caller's own ticket that is accepted or reversible, has an eligible
    // selling status and has a selling price above zero.
    if (clientId != null && clientId == clientID) {
        if (status == TicketStatus.ACCEPTED || status == TicketStatus.REVERSIBLE) {
            if (isEcAvailableSellingStatus()) {
                if ((sellingPrice ?: 0.0) > 0) {
                    return 1
                }
            }
        }
    }
    // Any other ticket still open returns 0. Saved and settled statuses, or a null client id, fall
    // through to -1.
    if (clientId != null &&
        status !== TicketStatus.SAVED &&
        status !== TicketStatus.EARLY_CASHED &&
        status !== TicketStatus.EARLY_WINNING &&
        status !== TicketStatus.CASHED &&
        status !== TicketStatus.NON_WINNING &&
        status !== TicketStatus.WINNING
    ) {
        return 0
    }
    return -1
}
