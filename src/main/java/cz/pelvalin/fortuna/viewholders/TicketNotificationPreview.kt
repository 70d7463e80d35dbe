/*
 * Binds a TicketPreview into a ticket card inside a Koin-aware view holder. Dependencies are
 * injected lazily, and the child views are looked up once, when the holder is built. Each bind
 * first resolves a theme from the brand and the dark-mode setting, then colours the containers and
 * texts. Next it sets the translated labels and fills in the date, mode, name, legs count and
 * amounts. The stake, odds and returns values take a status colour, so winning-type tickets stand
 * apart from the rest.
 */
package cz.pelvalin.fortuna.viewholders

import android.view.View
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.persistence.PersistentData

import app.logging.BrandProvider
import melnotro.dateformat.DateFormatter
import fortuna.support.HighlightText
import app.dispatch.Localiser
import melnotro.theme2.CpDarkTheme
import melnotro.theme2.CpLightTheme
import melnotro.theme2.DefaultDarkTheme
import melnotro.theme2.DefaultLightTheme
import melnotro.theme2.HrDarkTheme
import melnotro.theme2.ThemeConfig
import melnotro.theme2.ThemeFactory
import melnotro.viewholder.BaseKoinViewHolder

import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.brand.model.Brand
import fortuna.core.localisation.domain.StringKey

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TicketNotificationPreview(itemView: View) : BaseKoinViewHolder(itemView), KoinComponent {

    /**
     * Each dependency is resolved through Koin only on first access, not when the holder is
     * constructed.
     */
    val persistentData: PersistentData by inject()
    val brandConfig: BrandProvider by inject()
    val dateFormatter: DateFormatter by inject()
    val localisation: Localiser by inject()

    /**
     * The layout must contain every one of these ids; a missing one makes construction fail,
     * because each property is declared non-null.
     */
    val timeTypeInfo: TextView = itemView.findViewById(R.id.time_type_information)
    val title: TextView = itemView.findViewById(R.id.title)
    val marketSelection: TextView = itemView.findViewById(R.id.market_selection)
    val stakeValue: TextView = itemView.findViewById(R.id.stake_value)
    val stakeLabel: TextView = itemView.findViewById(R.id.stake_label)
    val rateValue: TextView = itemView.findViewById(R.id.rate_value)
    val rateLabel: TextView = itemView.findViewById(R.id.rate_label)
    val returnsValue: TextView = itemView.findViewById(R.id.returns_value)
    val returnsLabel: TextView = itemView.findViewById(R.id.returns_label)
    val primaryContainer: ConstraintLayout = itemView.findViewById(R.id.primaryContainer)
    val bottomContainer: ConstraintLayout = itemView.findViewById(R.id.bottomContainer)

    /**
     * Every field is rewritten on each bind, so a recycled holder never shows the previous
     * ticket's text or colours.
     */
    override fun bind(ticketPreview: TicketPreview) {
        applyStatusColors(ticketPreview.status)
        setLabels()

        // Null parts collapse to empty strings; with both dateTime and mode null, the line reads "
        // | ".
        timeTypeInfo.text = "${formatDateTime(ticketPreview.dateTime) ?: ""} | ${ticketPreview.mode?.name ?: ""}"
        title.text = ticketPreview.oddName
        // Legs text is cleared when oddsCount is missing.
        marketSelection.text = ticketPreview.oddsCount?.let { formatLegsCount(it.toInt()) } ?: ""
        // A null totalPrice is shown as 0.0, and a null oddsValue is treated the same way below;
        // totalPrize is passed through without a fallback.
        stakeValue.text = "${HighlightText.formatAmount(ticketPreview.totalPrice ?: 0.0, true, true)} ${localisation.translate(StringKey.CURRENCY)}"
        returnsValue.text = "${HighlightText.formatAmount(ticketPreview.totalPrize, true, true)} ${localisation.translate(StringKey.CURRENCY)}"
        rateValue.text = HighlightText.formatAmount(ticketPreview.oddsValue ?: 0.0, true, true)
    }

    /**
     * Returns null for a null time, which bind turns into an empty prefix.
     */
    fun formatDateTime(time: DateTime?): String? {
        // Shift to the device's default time zone before formatting
        return time?.withZone(DateTimeZone.getDefault())?.let { dateFormatter.formatRelative(it) }
    }

    /**
     * The theme is resolved again on every bind, so a changed dark-mode setting shows up the next
     * time a card is bound.
     */
    fun applyStatusColors(status: TicketStatus) {
        val theme = resolveTheme()
        val statusColor = statusColor(status, theme)

        primaryContainer.setBackgroundColor(theme.primaryBackground().toArgb())
        bottomContainer.setBackgroundColor(theme.bottomBackground().toArgb())
        timeTypeInfo.setTextColor(theme.textColor().toArgb())
        title.setTextColor(theme.titleColor().toArgb())
        marketSelection.setTextColor(theme.textColor().toArgb())
        stakeValue.setTextColor(statusColor)
        stakeLabel.setTextColor(theme.textColor().toArgb())
        rateValue.setTextColor(statusColor)
        rateLabel.setTextColor(theme.textColor().toArgb())
        returnsValue.setTextColor(statusColor)
        returnsLabel.setTextColor(theme.textColor().toArgb())
    }

    /**
     * The when has no else branch, so each Brand value must be listed here; HR's light variant
     * comes from ThemeFactory.createTheme() rather than a light-theme object.
     */
    fun resolveTheme(): ThemeConfig = when (brandConfig.loadBrand()) {
        Brand.CP -> if (persistentData.isDarkThemeEnabled()) CpDarkTheme.create() else CpLightTheme.create()
        Brand.HR -> if (persistentData.isDarkThemeEnabled()) HrDarkTheme.create() else ThemeFactory.createTheme()
        Brand.CZ, Brand.SK, Brand.PL, Brand.RO -> if (persistentData.isDarkThemeEnabled()) DefaultDarkTheme.create() else DefaultLightTheme.create()
    }

    /**
     * With count 3, the count is passed both as the plural selector and as the format argument,
     * then the trimmed suffix is appended after one space.
     */
    fun formatLegsCount(count: Int): String =
        "${localisation.translatePlural(StringKey.JALVEDOR_HISTORY_LEGS_COUNT, count, count)} " +
            localisation.translatePlural(StringKey.JALVEDOR_HISTORY_LEGS_COUNT_SUFFIX, count).trim()

    /**
     * CASHED, WINNING and NON_CASHED share the winning colour; NON_WINNING and every other status
     * fall back to the plain text colour.
     */
    fun statusColor(status: TicketStatus, theme: ThemeConfig): Int = when (status) {
        TicketStatus.CASHED,
        TicketStatus.WINNING,
        TicketStatus.NON_CASHED,
        -> theme.winningColor().toArgb()
        TicketStatus.NON_WINNING -> theme.textColor().toArgb()
        else -> theme.textColor().toArgb()
    }

    fun setLabels() {
        stakeLabel.text = localisation.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_STAKE)
        rateLabel.text = localisation.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_ODDS)
        returnsLabel.text = localisation.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_REAL_WINNINGS)
    }
}
