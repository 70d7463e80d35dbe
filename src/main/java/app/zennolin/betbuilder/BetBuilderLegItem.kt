/*
 * Epoxy model that renders one bet builder leg. bind fills the holder's icon and text from the
 * optional sub-market info, picking the icon's image level from the leg status and the text from a
 * translation for the configured site's locale. When the info is null, it hides the icon and shows
 * a translated error instead.
 */
package app.zennolin.betbuilder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository

import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo

import com.airbnb.epoxy.EpoxyModelWithHolder
abstract class BetBuilderLegItem(
    private val subMarketInfo: ZennolinBetBuilderSubMarketInfo?,
    private val translations: TranslationsRepository,
    private val withBullet: Boolean
) : EpoxyModelWithHolder<BetBuilderLegItem.BetBuilderLegHolder>() {

    override fun bind(holder: BetBuilderLegHolder) {
        if (subMarketInfo != null) {
            // With a bullet, the text and container lose their padding and the icon is hidden, so
            // the bullet character marks the leg. Without one, only the icon is shown and the
            // padding is left unchanged.
            if (withBullet) {
                holder.legText.setPadding(0, 0, 0, 0)
                holder.betbuilderLeg.setPadding(0, 0, 0, 0)
                holder.icon.visibility = View.GONE
            } else {
                holder.icon.visibility = View.VISIBLE
            }

            // Image level 3 is used when the status is unknown
            holder.icon.setImageLevel(subMarketInfo.status?.ordinal?.plus(1) ?: 3)

            val legTextToDisplay = StringBuilder()
            // If no translation exists for the locale, the text ends up empty, and no bullet is
            // added either.
            val zennolinTranslation = subMarketInfo.getLocaleTranslation(getLocaleForSite())
            if (zennolinTranslation != null) {
                if (withBullet) {
                    legTextToDisplay.append("\u2022 ")
                }
                legTextToDisplay.append(zennolinTranslation)
            }

            holder.legText.text = legTextToDisplay.toString()
        } else {
            holder.icon.visibility = View.GONE
            // The error text is looked up by key in the translations repository.
            holder.legText.text = translations.getString("ticket.error.bb.leg")
        }
    }

    // Maps the configured site to the locale used for Zennolin translations
    fun getLocaleForSite(): String =
        when (LocalConfig.site) {
            "CZ" -> "cs_CZ"
            "SK" -> "sk_SK"
            "HR" -> "hr_HR"
            "PL" -> "pl_PL"
            "RO" -> "ro_RO"
            "CP" -> "ro_RO"
            else -> "en_US"
        }

    /**
     * Binds lazily the three views that bind updates.
     */
    inner class BetBuilderLegHolder : KotlinHolder() {
        val icon by bindView<ImageView>(R.id.imageView_icon)
        val legText by bindView<TextView>(R.id.leg_textview)
        val betbuilderLeg by bindView<ConstraintLayout>(R.id.betbuilder_leg)
    }
}
