/*
 * Binds the ticket summary row: translated labels beside the stake, the total odds and the
 * potential win, each number formatted by FrenchNumberFormatter. The stake and the win take the
 * ticket's currency, and the odds take none.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import android.content.Context
import android.view.View
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.support.FrenchNumberFormatter
import melnotro.binding.AdapterTicketdetailSummaryGenericBinding

/**
 * The ticket's summary: stake and total odds, and the potential win when the total is shown.
 * Missing values stay empty.
 */
class TicketDetailSummaryRowHolder(
    private val context: Context,
    private val binding: AdapterTicketdetailSummaryGenericBinding,
    private val showTotal: Boolean,
    private val translations: TranslationsRepository,
) : BindingHolder(binding.root) {

    fun bind(ticketInfo: TicketInfo?) {
        val currency = ticketInfo?.getCurrency(translations)
        binding.stakeLabel.text = translations.getString("ticket.fab.stake")
        binding.stakeValue.text = format(ticketInfo?.totalBetValue, currency)
        binding.oddsLabel.text = translations.getString("ticket.fab.total.odd")
        binding.oddsValue.text = format(ticketInfo?.totalOddsValue, null)
        // Without showTotal the potential-win pair is hidden instead of left blank, though its
        // texts are still set.
        val totalVisibility = if (showTotal) View.VISIBLE else View.GONE
        binding.totalLabel.visibility = totalVisibility
        binding.totalValue.visibility = totalVisibility
        binding.totalLabel.text = translations.getString("ticket.fab.potential.win")
        binding.totalValue.text = format(ticketInfo?.totalWin, currency)
    }

    /**
     * A null value gives an empty string. Otherwise the formatted number and the currency are
     * joined by one space, and a null or empty currency leaves the number alone.
     */
    private fun format(value: Double?, currency: String?): String =
        value?.let { listOfNotNull(FrenchNumberFormatter.instance.formatNumber(it, true, false), currency?.takeIf(String::isNotEmpty)).joinToString(" ") }.orEmpty()
}
