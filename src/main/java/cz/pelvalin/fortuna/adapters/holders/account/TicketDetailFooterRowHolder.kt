/*
 * Fills the footer of a ticket detail with the owner or ticket number, the source, the placement,
 * settlement and payout times, the early cashout button and an optional barcode. bindTicket drives
 * every step, calling the same helpers in a fixed order: text and visibility first, then
 * setStatusColors, which depends on that visibility, then updateEarlyCashout, then the barcode
 * request. The barcode is produced through the Listener, which returns a Job. The holder keeps
 * that Job so the next bind can cancel it. Times go through format, and colorizeText relies on the
 * " | " separator that format inserts.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.navipro.ticket.getEarlyCashoutStatusForClient
import cz.pelvalin.fortuna.model.navipro.ticket.ellipsizedNickName
import cz.pelvalin.fortuna.model.navipro.ticket.getSellingPriceFormatted
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.barcode.data.BarcodeGenerator as Barcode
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.view.SummaryView
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import melnotro.binding.BarcodeLayoutBinding
import melnotro.binding.TicketDetailFooterRowBinding
import melnotro.logging.Logger
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import java.util.Locale

class TicketDetailFooterRowHolder(
    private val context: Context,
    private val binding: TicketDetailFooterRowBinding,
    private val translations: TranslationsRepository,
    private val listener: Listener,
) : BindingHolder(binding.root), KoinComponent {

    /**
     * These three values are resolved from Koin once, when the holder is built, so later
     * configuration changes do not reach a holder that already exists.
     */
    private val dualCurrencyConfig: DualCurrencyConfig = getKoin().get()
    private val earlyCashoutEnabled: Boolean = getKoin().get(named("feature_early_cash_out"))
    private val evlaFenConfiguration: TicketArenaConfiguration =
        getKoin().get<EvlaFenConfigurationRepository>().load()

    /**
     * The exchange rate row does not depend on the ticket, so it is set up only once here instead
     * of on every bind.
     */
    init {
        binding.earlycashoutButton.setOnClickListener { listener.onDetailClick() }
        binding.exchangeRate.setLabel(translations.getString(StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL.identifier))
        binding.exchangeRate.setValue(translations.getString(StringKey.DUAL_CURRENCY_EXCHANGE_RATE.identifier))
        binding.exchangeRate.isVisible = dualCurrencyConfig.enabled
    }

    /**
     * Holds the barcode Job from the previous bind so that rebinding, for example when a recycled
     * view gets a different ticket, can cancel it first.
     */
    private var pendingJob: Job? = null

    private var ticket: TicketInfo? = null

    companion object {
        /**
         * Joins the date and the time with " | ". colorizeText then greys out everything from that
         * bar onwards.
         */
        private fun format(time: DateTime): String {
            return TimeFormatter.format("dd.MM.yyy", time) + " | " + TimeFormatter.format("HH:mm:ss", time)
        }
    }

    fun bindTicket(ticket: TicketInfo?, allowHideBarcode: Boolean, showSettlement: Boolean) {
        pendingJob?.cancel()
        // The nickname and the ticket number are mutually exclusive, depending on Ticket Arena
        // jalvedor scope.
        binding.ownerNickname.isVisible = !evlaFenConfiguration.isEnabled
        binding.ownerNickname.setLabel(translations.getString("ticket.detail.owner.noparameter"))
        // A null ticket leaves both the nickname and the ticket number blank instead of hiding
        // their rows.
        val ellipsizedNickname = ticket?.let { holder -> holder.ellipsizedNickName } ?: ""
        binding.ownerNickname.setValue(ellipsizedNickname)
        binding.ticketNumber.isVisible = evlaFenConfiguration.isEnabled
        binding.ticketNumber.setLabel(translations.getString("ticket.detail.ticketnumber.noparameter"))
        // The short code is preferred. The ticket ID is used only when the short code is null, and
        // an empty string when both are null.
        val ticketNumberString = ticket?.shortCode ?: ticket?.ticketID ?: ""
        binding.ticketNumber.setValue(ticketNumberString)
        binding.placementTime.setLabel(translations.getString("ticket.detail.placementtime"))
        // The key is built from the accepted kind in lowercase. A null ticket or a null kind shows
        // "??".
        val source = if (ticket?.acceptedKind != null) {
            translations.formatWithSuffix(
                "ticket.detail.source.",
                ticket.acceptedKind.toString().lowercase(Locale.getDefault()),
            )
        } else {
            "??"
        }
        binding.source.setLabel(translations.getString("ticket.detail.source.noparameter"))
        binding.source.setValue(source)
        val placementTime = ticket?.dateTime?.let { format(it) } ?: "---"
        // A null ticket also passes this check, because its null status is not SAVED. In that case
        // both settlement rows are shown with "---".
        if (showSettlement && ticket?.status != TicketStatus.SAVED) {
            binding.dateEvaluated.visibility = View.VISIBLE
            binding.datePayedOut.visibility = View.VISIBLE
            // evaluation time
            val resultedTime = ticket?.resultedTimeZonedTime?.let { dateTime: DateTime? ->
                format(
                    dateTime!!,
                )
            } ?: "---"
            binding.dateEvaluated.setLabel(translations.getString("ticket.detail.settlement.noparameter"))
            binding.dateEvaluated.setValue(colorizeText(resultedTime).toString())

            // A payout time is shown only for CASHED or EARLY_CASHED tickets. Any other status
            // shows "---" even when a cashed time is present.
            val cashedInTime = if (ticket?.cashedTimeZonedTime != null && (ticket?.status == TicketStatus.CASHED || ticket?.status == TicketStatus.EARLY_CASHED)) {
                format(ticket?.cashedTimeZonedTime!!)
            } else {
                "---"
            }
            binding.datePayedOut.setLabel(translations.getString("ticket.detail.payout.noparameter"))
            binding.datePayedOut.setValue(colorizeText(cashedInTime).toString())
        } else {
            binding.dateEvaluated.visibility = View.GONE
            binding.datePayedOut.visibility = View.GONE
        }
        binding.placementTime.setValue(colorizeText(placementTime).toString())

        // This must run after all visibility changes above, because only visible rows are counted
        // when the colours alternate.
        setStatusColors(binding.footerLayout)

        updateEarlyCashout(translations, ticket)

        // The barcode is shown only for a SAVED ticket when allowHideBarcode is false. A null
        // ticket, or any other status, hides it.
        val shouldBarcodeHidden = ticket?.status != TicketStatus.SAVED || allowHideBarcode
        binding.barcodeLayout.root.visibility = shouldBarcodeHidden.let { if (it) View.GONE else View.VISIBLE }
        if (!shouldBarcodeHidden) {
            ticket?.ticketID?.let { ticketId ->
                binding.barcodeLayout.root.post {
                    pendingJob = listener.showBarcode(binding.barcodeLayout, Barcode.BarcodeFormat.CODE_128, ticketId)
                }
            }
        }
        this.ticket = ticket
    }

    /**
     * "---" is greyed in full. For other text, the span runs from the bar to the end, so
     * "01.02.2024 | 10:00:00" keeps the date in the normal colour and greys " | 10:00:00".
     */
    private fun colorizeText(text: String): SpannableString {
        return SpannableString(text).apply {
            if (this.toString() == "---") {
                setSpan(
                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.secondaryTextColor)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                setSpan(
                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.secondaryTextColor)),
                    indexOf("|"),
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    fun updateEarlyCashout(translationsRepository: TranslationsRepository, ticket: TicketInfo?) {
        // The client status picks one of three states: 1 shows an enabled button with the selling
        // price and currency, 0 shows a disabled button with an optional reason, and anything
        // else, including a null ticket, hides both the button and the reason.
        when (ticket?.getEarlyCashoutStatusForClient(listener.getUserId(), earlyCashoutEnabled)) {
            1 -> {
                Logger.w("EARLY CASHOUT", "early cashout visibility: true")
                binding.earlycashoutButton.text = "${translations.getString("ticket.detail.earlycashout.pay")} ${
                    ticket.getSellingPriceFormatted()
                } ${
                    translations.getString(
                        "currency",
                    )
                }"
                binding.earlycashoutButton.isEnabled = true
                binding.earlycashoutButton.isVisible = true
                binding.deniedReasonText.isVisible = false
            }

            0 -> {
                binding.earlycashoutButton.text = translations.getString("ticket.detail.earlycashout.disabled")
                binding.earlycashoutButton.isEnabled = false
                binding.earlycashoutButton.isVisible = true

                // The selling status code is passed as the count to translatePlural, so that code
                // chooses the reason text. A null code leaves the reason null.
                val code = ticket.sellingStatus
                var deniedReason: String? = null

                code?.let {
                    deniedReason = translations.translatePlural(
                        "ticket.detail.earlycashout.denied.reason",
                        code,
                    )
                }
                Logger.w("EARLY CASHOUT", "early cashout visibility: disabled, ${deniedReason ?: ""}")

                // A null or empty translation hides the reason view, so a stale reason from an
                // earlier bind does not stay on screen.
                if (deniedReason.isNullOrEmpty()) {
                    binding.deniedReasonText.isVisible = false
                } else {
                    binding.deniedReasonText.text = deniedReason
                    binding.deniedReasonText.isVisible = true
                }
            }

            else -> {
                Logger.w("EARLY CASHOUT", "early cashout visibility: false")
                binding.earlycashoutButton.isVisible = false
                binding.deniedReasonText.isVisible = false
            }
        }
    }

    /**
     * Gives every second visible SummaryView the alternate colours. For example, with visible rows
     * A, B, C and D, only B and D are recoloured. Rows at even positions are never reset, so they
     * keep whatever colours they already had.
     */
    private fun setStatusColors(iconReferences: ViewGroup) {
        val overSlowApiCheck = iconReferences.children.filterIsInstance<SummaryView>().filter {
            it.visibility == View.VISIBLE
        }
        overSlowApiCheck.forEachIndexed { index, childView ->
            if (index % 2 != 0) {
                childView.setColors(
                    ContextCompat.getColor(context, R.color.ticketHistorySummaryBackgroundColor),
                    ContextCompat.getColor(context, R.color.ticketHistorySummaryLableColor),
                    ContextCompat.getColor(context, R.color.ticketHistorySummaryTextColor),
                )
            }
        }
    }

    /**
     * Supplies the user ID for the early cashout check, renders barcodes, and receives clicks on
     * the early cashout button. showBarcode must return a Job so that the holder can cancel it on
     * the next bind.
     */
    interface Listener {
        fun getUserId(): Int?
        fun showBarcode(
            showView: BarcodeLayoutBinding,
            barcode: Barcode.BarcodeFormat,
            ticketId: String,
        ): Job

        fun onDetailClick()
    }
}
