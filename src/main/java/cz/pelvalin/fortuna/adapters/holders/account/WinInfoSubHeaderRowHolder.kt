package cz.pelvalin.fortuna.adapters.holders.account

import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.binding.AdapterTicketdetailWininfoSubheaderBinding

/**
 * Column headings above the eventual prize rows: the number of correct tips, then the possible win.
 */
class WinInfoSubHeaderRowHolder(
    private val binding: AdapterTicketdetailWininfoSubheaderBinding,
    private val translations: TranslationsRepository,
) : BindingHolder(binding.root) {

    fun bind() {
        binding.correctTextview.text = translations.getString("bettinghistory.correct.subtitle")
        binding.winTextview.text = translations.getString("bettinghistory.possible.win.subtitle")
    }
}
