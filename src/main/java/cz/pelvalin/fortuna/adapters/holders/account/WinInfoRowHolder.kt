package cz.pelvalin.fortuna.adapters.holders.account

import fortuna.core.jalvedor.model.navipro.Preview
import fortuna.support.FrenchNumberFormatter
import melnotro.binding.AdapterTicketdetailWininfoBinding

/**
 * One eventual prize: how many tips must be correct (out of the prize rows), and the win for it,
 * a single value or a min - max range, in the ticket's currency.
 */
class WinInfoRowHolder(
    private val binding: AdapterTicketdetailWininfoBinding,
) : BindingHolder(binding.root) {

    fun bind(prize: Preview.EventualPrize, currency: String?, count: Int?) {
        binding.countTextview.text = listOfNotNull(prize.count, count).joinToString("/")
        val min = prize.min?.let { FrenchNumberFormatter.instance.formatNumber(it, true, false) }
        val max = prize.max?.let { FrenchNumberFormatter.instance.formatNumber(it, true, false) }
        val value = if (min == null || max == null || min == max) min ?: max else "$min - $max"
        binding.prizeTextview.text = listOfNotNull(value, currency?.takeIf { value != null }).joinToString(" ")
    }
}
