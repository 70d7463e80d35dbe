/*
 * Carries display-ready data: up to four optional tickets, one per mode plus a combined one, along
 * with page titles and translated labels for the odds, bet and win totals.
 */
package fortuna.core.jalvedor.model

import androidx.annotation.DrawableRes

data class JalvedorFabState constructor(
    val liveTicket: Ticket?,
    val prematchTicket: Ticket?,
    val esportsTicket: Ticket?,
    val combinedTicket: Ticket?,
    val pagesTitles: List<String>,

    val totalOddsTranslation: String,
    val totalBetTranslation: String,
    val totalWinTranslation: String,
) {
    /**
     * Totals are preformatted strings, and modeIcon is a drawable resource id or null.
     */
    data class Ticket constructor(
        @DrawableRes val modeIcon: Int?,
        val itemsCount: Int,
        val totalOdd: String,
        val totalBet: String,
        val totalWin: String,
    )
}
