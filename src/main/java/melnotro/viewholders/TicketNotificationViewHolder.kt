/*
 * bind fills seven text views, looked up once when the holder is built, from one TicketPreview.
 * The labels and currency come from TranslationsRepository, and every amount goes through
 * HighlightText.formatAmount. Missing odds values are shown as zero.
 */
package melnotro.viewholders

import android.view.View
import android.widget.TextView
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.localisation.domain.StringKey
import fortuna.support.HighlightText
import melnotro.viewholder.BaseKoinViewHolder

/**
 * The older ticket picture of a ticket notification (layout notification_ticket): result, ticket
 * id and date, first odd, odds and the amounts.
 */
class TicketNotificationViewHolder(
    itemView: View,
    private val translations: TranslationsRepository,
) : BaseKoinViewHolder(itemView) {
    private val status: TextView = itemView.findViewById(R.id.ticket_status)
    private val ticketId: TextView = itemView.findViewById(R.id.ticket_id)
    private val date: TextView = itemView.findViewById(R.id.ticket_date)
    private val oddName: TextView = itemView.findViewById(R.id.ticket_odd_name)
    private val odds: TextView = itemView.findViewById(R.id.ticket_odds)
    private val stake: TextView = itemView.findViewById(R.id.ticket_stake)
    private val prize: TextView = itemView.findViewById(R.id.ticket_prize)

    override fun bind(ticketPreview: TicketPreview) {
        // Read once per bind and appended to both the stake and prize lines.
        val currency = translations.getString(StringKey.CURRENCY.identifier)
        // The first mark is used only for TicketStatus.WINNING, and the second for every other
        // status, including a null one.
        status.text = if (ticketPreview.status == TicketStatus.WINNING) "\u2714" else "\u2716"
        ticketId.text = ticketPreview.ticketID
        // A null mode leaves an empty part after the bar, for example "date time | ".
        date.text = "${ticketPreview.formattedDate} ${ticketPreview.formattedTime} | ${ticketPreview.mode?.name.orEmpty()}"
        oddName.text = ticketPreview.oddName
        // A null odds value or odds count is shown as 0, so "odds 0 (0)" can appear.
        odds.text = "${translations.getString(StringKey.JALVEDOR_HISTORY_OVERVIEW_ODDS.identifier)} " +
            "${HighlightText.formatAmount(ticketPreview.oddsValue ?: 0.0, true, true)} (${ticketPreview.oddsCount ?: 0})"
        stake.text = "${translations.getString(StringKey.JALVEDOR_HISTORY_OVERVIEW_STAKE.identifier)} " +
            "${HighlightText.formatAmount(ticketPreview.totalPrice ?: 0.0, true, true)} $currency"
        // totalPrize is passed as it is, with no fallback to 0.0 like the other amounts.
        prize.text = "${translations.getString(StringKey.JALVEDOR_HISTORY_OVERVIEW_REAL_WINNINGS.identifier)} " +
            "${HighlightText.formatAmount(ticketPreview.totalPrize, true, true)} $currency"
    }
}
