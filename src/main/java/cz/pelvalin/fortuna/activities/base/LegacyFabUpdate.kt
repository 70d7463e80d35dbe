/*
 * Updates the view-based ticket fab from ticket data keyed by kind. It picks which kind to show,
 * and shows the fab only when that ticket has items and the screen is in portrait. It then fills
 * the background, tints, count, odds, pay and win texts and mode icon from the ticket's style. The
 * slide animations play only when visibility actually changes.
 */
package cz.pelvalin.fortuna.activities.base

import android.content.res.Configuration
import android.view.View
import android.view.animation.Animation
import cz.pelvalin.fortuna.utils.FeatureToggle
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.brand.model.Brand
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import melnotro.binding.TicketFabBinding
import fortuna.support.FrenchNumberFormatter
import androidx.core.content.ContextCompat
internal fun NavigationActivity.updateLegacyFab(
    map: Map<TicketKind, TicketData>?,
    fab: TicketFabBinding,
    slideUp: Animation,
    slideDown: Animation,
) {
    val kind: TicketKind
    val data: TicketData?
    val color: Int
    val oddsNumber: Double?
    val mode: TicketMode?

    // With the combined jalvedor, main and live tickets are shown as the combined one.
    val shouldUseCombinedJalvedor: Boolean =
        featureToggles
            .isCombinedJalvedorEnabled() &&
            (simpleTicketViewModel.selectedTicketKind() in listOf(TicketKind.MAIN, TicketKind.LIVE))
    // For example, with the toggle on and LIVE selected, the COMBINED entry is read; with the
    // toggle off, the LIVE entry itself is read.
    kind =
        if (shouldUseCombinedJalvedor) {
            TicketKind.COMBINED
        } else {
            simpleTicketViewModel.selectedTicketKind()
        }

    data = map?.get(kind)
    // A null map or a missing entry counts as 0 items, which hides the fab.
    val itemsCount = data?.ticket?.itemsCount ?: 0

    val isVisible =
        itemsCount > 0 &&
            fab.root.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    if (isVisible) {
        // The style is chosen from the ticket's own kind and supplies both the background and the
        // tint used by every label and icon below.
        val style: FeatureToggle.TicketStyle =
            appUtils
                .styleFor(data?.ticket?.kind)

        fab.root.setBackgroundResource(style.backgroundRes())

        color =
            ContextCompat.getColor(
                fab.root.context,
                style.colorRes(),
            )
        fab.countIcon.setColorFilter(color)

        fab.itemCount.text = data?.ticket?.itemsCount?.toString()

        // When total odds are null, the previous odds text is left as it was; the formatter's
        // third argument is true only for values of 100 000 or more.
        data?.ticket?.totalOddsValue?.toDouble()?.let {
            fab.oddsValue.text = FrenchNumberFormatter.instance.formatNumber(it, true, it >= 100_000)
        }

        fab.oddsLabel.setTextColor(color)
        fab.oddsValue.setTextColor(color)

        // The pay field shows the total pay value for the PL brand and the total bet value for any
        // other brand; a null value leaves the old text.
        oddsNumber =
            if (brandRepository.loadBrand() == Brand.PL) {
                data?.ticket?.totalPayValue
            } else {
                data?.ticket?.totalBetValue
            }?.toDouble()

        oddsNumber?.let {
            fab.payValue.text = FrenchNumberFormatter.instance.formatNumber(it, true, it >= 100_000)
        }
        fab.payLabel.setTextColor(color)
        fab.payValue.setTextColor(color)

        data?.ticket?.totalWin.let {
            fab.winValue.text = FrenchNumberFormatter.instance.formatNumber(it ?: 0.0, true, it ?: 0.0 >= 100_000)
            fab.winLabel.setTextColor(color)
            fab.winValue.setTextColor(color)
        }

        mode = data?.ticket?.mode
        fab.ticketIcon.setImageResource(
            getTicketModeIcon(mode),
        )
        fab.ticketIcon.setColorFilter(color)

        // Animating only on a change from GONE keeps repeated emissions from replaying the
        // slide-up.
        if (fab.ticketFab.visibility == View.GONE) {
            fab.ticketFab.visibility = View.VISIBLE
            fab.ticketFab.startAnimation(slideUp)
        }
    } else if (fab.ticketFab.visibility == View.VISIBLE) {
        fab.ticketFab.visibility = View.GONE

        fab.ticketFab.startAnimation(slideDown)
    }
}
