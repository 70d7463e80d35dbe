package melnotro.ticket

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R

/**
 * The ticket's win info row: a label and the value followed by the currency. The fields are plain
 * fields, set by the generated model's chained setters.
 */
abstract class BaseTicketWinInfoModel : EpoxyModelWithHolder<BaseTicketWinInfoModel.WinInfoHolder>() {

    @JvmField
    var winInfoLabel: String? = null

    @JvmField
    var winInfoValue: String? = null

    @JvmField
    var currency: String? = null

    override fun bind(holder: WinInfoHolder) {
        holder.label.text = winInfoLabel
        holder.value.text = listOfNotNull(winInfoValue, currency).joinToString(" ")
    }

    class WinInfoHolder : KotlinHolder() {
        val label: TextView by bindView(R.id.win_info_label)
        val value: TextView by bindView(R.id.win_info_value)
    }
}
