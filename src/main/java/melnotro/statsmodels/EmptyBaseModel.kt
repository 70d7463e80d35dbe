/*
 * Shows a single message string in the placeholder view of a statistics section that has no data,
 * reading the public item field on each bind.
 */
package melnotro.statsmodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R

/** A statistics section without data: shows [item] as the message. */
abstract class EmptyBaseModel : EpoxyModelWithHolder<EmptyBaseModel.EmptyHolder>() {

    @JvmField
    var item: String? = null

    override fun bind(holder: EmptyHolder) {
        // A null item sets null text, which leaves the view blank.
        holder.message.text = item
    }

    class EmptyHolder : KotlinHolder() {
        val message by bindView<TextView>(R.id.placeholder_empty_message)
    }
}
