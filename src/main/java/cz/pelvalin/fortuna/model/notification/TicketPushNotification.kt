/*
 * Turns a ticket-related push payload into a high-priority notification that opens a
 * ticket-preview deep link. The init block reads the ticket fields, and the notification id is
 * keyed to the ticket id. `buildAndPush` runs the base setup, then tries to render the ticket as a
 * bitmap by binding a `TicketPreview` to an inflated view holder and drawing it off-screen. When
 * that works, the bitmap replaces the text-only expanded style. It then posts the notification
 * right away. The ticket id, token and kind also travel as extras on the click intent.
 */
package cz.pelvalin.fortuna.model.notification

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationCompat
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewholders.TicketNotificationPreview
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import melnotro.viewholders.TicketNotificationViewHolder
import org.joda.time.DateTime
import kotlin.math.roundToInt

open class TicketPushNotification(
    data: Bundle,
    private val translations: TranslationsRepository,
    private val isBHDetailEnabled: Boolean,
) : PushNotification(data) {
    companion object {
        /**
         * Payload keys; all values are read as strings and converted here.
         */
        const val BUNDLE_GCM_TICKET_TOKEN = "ticketToken"
        const val BUNDLE_GCM_TICKET_ID = "ticketId"
        const val BUNDLE_GCM_KIND = "ticketKind"
        const val BUNDLE_GCM_WINNING = "winning"

        const val BUNDLE_GCM_MODE = "ticketMode"
        const val BUNDLE_GCM_DATE = "ticketDateTime"
        const val BUNDLE_GCM_ODD_NAME = "firstOddName"
        const val BUNDLE_GCM_ODDS_COUNT = "ticketOddsCount"
        const val BUNDLE_GCM_ODDS_VALUE = "totalOddsValue"

        const val BUNDLE_GCM_BET_VALUE = "totalBetValue"
        const val BUNDLE_GCM_BET_WIN = "prize"
        const val BUNDLE_GCM_CURRENCY = "currency"
    }

    /**
     * Together with `token` and `ticketKind`, this also builds the deep link and the click extras,
     * so it is not used only for the preview bitmap.
     */
    var ticketId: String? = null
    var ticketKind: TicketKind? = null
    var isWinning = false

    // Only for bitmap ticket preview
    var ticketMode: TicketMode? = null
    var ticketDateTime: DateTime? = null
    var oddName: String? = null
    var oddsCount: Int? = null
    var oddsValue: Double? = null
    var betValue: Double? = null
    var prize: Double? = null
    var currencyCode: CurrencyCode? = null
    var token: String? = null

    init {
        ticketId = data.getString(BUNDLE_GCM_TICKET_ID)

        // notification id reflects the ticket id
        id = ticketId?.hashCode() ?: 0

        data.getString(BUNDLE_GCM_KIND)?.let { kind ->
            ticketKind = if (kind.length > 1) TicketKind.byName(kind) else TicketKind.byFirstLetter(kind[0])
        }

        // reacting on Bool value coming in String type
        val isWinning = data.getString(BUNDLE_GCM_WINNING)
        // The flag stays false unless the payload holds one of the four accepted strings.
        if (isStringBoolean(isWinning)) {
            this.isWinning = parseBoolean(isWinning)
        }

        data.apply {
            // Mode and currency must match an enum constant name exactly, and numeric fields that
            // fail to parse become null; either case later stops the bitmap from being rendered.
            ticketMode = getString(BUNDLE_GCM_MODE)?.let { mode -> TicketMode.values().firstOrNull { it.name == mode } }
            ticketDateTime = getString(BUNDLE_GCM_DATE)?.let { DateTime.parse(it) }
            oddName = getString(BUNDLE_GCM_ODD_NAME)
            oddsCount = getString(BUNDLE_GCM_ODDS_COUNT)?.toIntOrNull()
            oddsValue = getString(BUNDLE_GCM_ODDS_VALUE)?.toDoubleOrNull()
            betValue = getString(BUNDLE_GCM_BET_VALUE)?.toDoubleOrNull()
            prize = getString(BUNDLE_GCM_BET_WIN)?.toDoubleOrNull()
            currencyCode = getString(BUNDLE_GCM_CURRENCY)?.let { code -> CurrencyCode.values().firstOrNull { it.name == code } }

            token = getString(BUNDLE_GCM_TICKET_TOKEN)
        }
    }

    /**
     * When no bitmap can be made, the `BigTextStyle` set by the base class is kept.
     */
    private fun addBitmap(builder: NotificationCompat.Builder, context: Context) {
        createResultsBitmap(context)?.let {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(it)
                    .setBigContentTitle(title)
                    .setSummaryText(body),
            )
        }
    }

    private fun createContentIntent(ticketId: String, ticketKind: String?, ticketToken: String): Intent {
        // For ticket "42", no kind and an empty token, this produces
        // "<scheme>://ticketpreview?ticketid=42&token=", with the parameters in the order they are
        // appended.
        val uri = Uri.Builder()
            .authority("ticketpreview")
            .appendQueryParameter("ticketid", ticketId)
            .apply { ticketKind?.let { appendQueryParameter("kind", it) } }
            .appendQueryParameter("token", ticketToken)
            .scheme(LocalConfig.deeplinkScheme)
            .build()

        return Intent(Intent.ACTION_VIEW, uri).apply {
            data = uri
        }
    }

    private fun createResultsBitmap(context: Context): Bitmap? {
        // The null checks here are what make the `!!` reads below succeed.
        if (
            ticketId == null ||
            ticketKind == null ||
            ticketMode == null ||
            ticketDateTime == null ||
            oddName == null ||
            oddsCount == null ||
            oddsValue == null ||
            betValue == null ||
            prize == null ||
            currencyCode == null
        ) {
            // if any field is null, ticketResultView cannot be created
            return null
        }

        val ticketPreview = TicketPreview(
            totalPrice = betValue!!,
            totalPrize = prize!!,
            ticketID = ticketId!!,
            status = if (isWinning) TicketStatus.WINNING else TicketStatus.NON_WINNING,
            kind = ticketKind!!,
            mode = ticketMode!!,
            dateTime = ticketDateTime!!,
            null,
            null,
            oddName = oddName!!,
            oddsCount = oddsCount!!,
            oddsValue = oddsValue!!,
            currencyCode = currencyCode!!,
        )

        // The flag chooses which layout and holder render the preview; only the second holder uses
        // translations.
        val ticketHolder = if (isBHDetailEnabled) {
            TicketNotificationPreview(
                LayoutInflater.from(context).inflate(R.layout.notification_ticket_preview, null),
            )
        } else {
            TicketNotificationViewHolder(
                LayoutInflater.from(context).inflate(R.layout.notification_ticket, null),
                translations,
            )
        }
        ticketHolder.bind(ticketPreview)

        val itemView = ticketHolder.itemView
        // The width is fixed at 90% of the screen, e.g. 1080 px gives 972, while the height is
        // left unconstrained so the bound content sets it.
        itemView.measure(
            View.MeasureSpec.makeMeasureSpec((context.resources.displayMetrics.widthPixels * 0.9f).roundToInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // The view has to be measured, then laid out, then drawn, in that order; the bitmap takes
        // the measured size.
        val bitmap = Bitmap.createBitmap(itemView.measuredWidth, itemView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
        itemView.draw(canvas)

        return bitmap
    }

    override fun allowed(persistentData: PersistentData): Boolean {
        return persistentData.isNotificationTicketChange()
    }

    /**
     * Sets content of an expanded layout by calling [addBitmap].
     */
    override fun buildAndPush(context: Context, persistentData: PersistentData): Boolean {
        // When the base class refuses (not allowed, or no channel), nothing is posted.
        if (!super.buildAndPush(context, persistentData)) return false

        notificationBuilder?.apply {
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            addBitmap(this, context)
        }

        // Unlike the base class, this subclass posts the notification itself, so callers should
        // not call `push()` again.
        push()

        return true
    }

    /**
     * These extras go onto the click intent only; the dismissal intent still carries just the id
     * and type.
     */
    override val contentBundle: Bundle
        get() = super.contentBundle.apply {
            putString(BUNDLE_GCM_TICKET_ID, ticketId)
            putString(BUNDLE_GCM_TICKET_TOKEN, token)
            putString(BUNDLE_GCM_KIND, ticketKind?.name)
        }

    override val priority: Priority
        get() = Priority.HIGH

    override val group: String
        get() = NOTIFICATION_GROUP_TICKET

    override val groupId: String
        get() = NOTIFICATION_GROUP_TICKET

    override val summaryId: Int
        get() = NOTIFICATION_GROUP_TICKET_SUMMARY_ID

    /**
     * Returns null without a ticket id, so the base class falls back to its default click intent;
     * a missing token becomes an empty string.
     */
    override fun getOnClickAction(context: Context): Intent? {
        return ticketId?.run { createContentIntent(this, ticketKind?.toString(), token.orEmpty()) }
    }
}
