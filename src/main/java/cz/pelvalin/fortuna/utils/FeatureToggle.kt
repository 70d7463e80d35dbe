package cz.pelvalin.fortuna.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/**
 * Switches the app reads once at start (it is a Koin single): [isFastTrackEnabled] is the fast-track combined
 * betslip (feature_cb_fasttrack). [TicketStyle] is the look the ticket button takes for a ticket kind.
 */
class FeatureToggle(val isFastTrackEnabled: Boolean) {

    /** The ticket button's background and the colour of its texts and icons. */
    enum class TicketStyle(@DrawableRes private val background: Int, @ColorRes private val color: Int) {
        PREMATCH(R.drawable.bg_ticket_fab_prematch, R.color.ticket_fab_prematch),
        LIVE(R.drawable.bg_ticket_fab_live, R.color.ticket_fab_live),
        ESPORTS(R.drawable.bg_ticket_fab_esports, R.color.ticket_fab_esports),
        COMBINED(R.drawable.bg_ticket_fab_combined, R.color.ticket_fab_combined);

        @DrawableRes
        fun backgroundRes(): Int = background

        @ColorRes
        fun colorRes(): Int = color
    }
}
