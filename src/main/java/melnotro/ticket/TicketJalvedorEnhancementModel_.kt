package melnotro.ticket

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.ticket.data.CurrencyCode
import fortuna.support.HighlightText

/**
 * The row offering a win enhancement for the ticket: its name, its price and the total win multiplied by its outcome,
 * in the ticket's currency. A tap hands the enhancement to onSelected. The fields are set by the generated model's
 * chained setters; without an enhancement the row stays empty.
 */
abstract class TicketJalvedorEnhancementModel_(
    private val translations: TranslationsRepository,
    private val onSelected: (JalvedorEnhancementInfo) -> Unit,
) : EpoxyModelWithHolder<TicketJalvedorEnhancementModel_.Holder>() {

    var jalvedorEnhancementInfo: JalvedorEnhancementInfo? = null
    var ticketTotalWin: Double? = null
    var ticketCurrencyCode: CurrencyCode? = null

    override fun bind(holder: Holder) {
        val info = jalvedorEnhancementInfo
        val currency = (ticketCurrencyCode ?: CurrencyCode.DEFAULT).getName(translations)
        holder.name.text = info?.name ?: info?.systemName
        holder.price.text = info?.let { "${translations.getString("ticket.enhancement.price")}: ${it.price}" }
        holder.win.text = info?.let { enhanced ->
            ticketTotalWin?.let { "${HighlightText.formatAmount(it * enhanced.outcome, true, true)} $currency" }
        }
        holder.view.setOnClickListener(info?.let { enhanced -> View.OnClickListener { onSelected(enhanced) } })
    }

    fun unbindHolder(holder: Holder) {
        holder.view.setOnClickListener(null)
    }

    class Holder : KotlinHolder() {
        val name: TextView by bindView(R.id.enhancement_name)
        val price: TextView by bindView(R.id.enhancement_price)
        val win: TextView by bindView(R.id.enhancement_win)
    }
}
