package cz.pelvalin.fortuna.adapters.holders.account

import android.view.View
import cz.pelvalin.fortuna.model.ticket.BetInfoFull
import fortuna.support.FrenchNumberFormatter
import melnotro.binding.AdapterTicketdetailWinCombinationBinding

/**
 * One win combination of a system ticket: its number ("2/3"), its stake and its win, in the
 * ticket's currency. The first row has no divider above it.
 */
class WinCombinationRowHolder(
    private val binding: AdapterTicketdetailWinCombinationBinding,
) : BindingHolder(binding.root) {

    fun bind(betInfo: BetInfoFull, currency: String?, isFirst: Boolean) {
        binding.divider.visibility = if (isFirst) View.GONE else View.VISIBLE
        binding.numberTextview.text = betInfo.betNumber
        binding.betValueTextview.text = withCurrency(betInfo.betValue, currency)
        binding.betSumTextview.text = withCurrency(betInfo.betSum, currency)
    }

    private fun withCurrency(value: Double, currency: String?): String =
        listOfNotNull(FrenchNumberFormatter.instance.formatNumber(value, true, false), currency).joinToString(" ")
}
