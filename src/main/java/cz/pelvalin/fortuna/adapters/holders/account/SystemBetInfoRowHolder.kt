/*
 * Fills the system-bet row with a translated label and the numbers of the marked bets, joined by
 * commas.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.BetInfo
import melnotro.binding.AdapterTicketdetailSystemBetBinding

/**
 * The system bets marked on a system ticket, listed by their number ("2, 3").
 */
class SystemBetInfoRowHolder(
    private val binding: AdapterTicketdetailSystemBetBinding,
    private val translations: TranslationsRepository,
) : BindingHolder(binding.root) {

    fun bind(betInfos: List<BetInfo>?) {
        binding.labelTextview.text = translations.getString("ticket.detail.system.marked")
        // A null list shows an empty value, and unmarked bets are skipped, so marked bets 2 and 3
        // give "2, 3".
        binding.valueTextview.text = betInfos.orEmpty().filter { it.marked }.joinToString(", ") { it.number.toString() }
    }
}
