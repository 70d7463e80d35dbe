/*
 * Holds one ticket row for a list screen, filled from JSON through Gson field names, and tells a
 * DiffUtil-based list when two rows are the same ticket or unchanged. It also formats the ticket
 * date and time for display, giving empty text when the date is missing.
 */
package cz.pelvalin.fortuna.model.navipro.ticket

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.utils.TimeFormatter
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import org.joda.time.DateTime

data class TicketPreview(
    val totalPrice: Double?,
    val totalPrize: Double,
    val ticketID: String,
    val status: TicketStatus,
    val kind: TicketKind?,
    val mode: TicketMode?,
    @SerializedName(value = "dateTimeZonedTime")
    val dateTime: DateTime?,
    val username: String?,
    val shortCode: String?,
    val oddName: String? = null,
    val oddsCount: Int? = null,
    val oddsValue: Double? = null,
    @SerializedName(value = "currencyCode", alternate = ["currency"])
    val currencyCode: CurrencyCode? = null,
) {
    /**
     * Declared outside the constructor, so data-class equality, and with it areContentsTheSame,
     * ignores selection; it starts false on each new instance.
     */
    var isSelected: Boolean = false

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TicketPreview> = object : DiffUtil.ItemCallback<TicketPreview>() {
            override fun areItemsTheSame(
                oldItem: TicketPreview,
                newItem: TicketPreview
            ): Boolean {
                // Rows match by ticketID alone, so a changed status under the same ID counts as an
                // update, not a new item.
                return oldItem.ticketID == newItem.ticketID
            }

            override fun areContentsTheSame(
                oldItem: TicketPreview,
                newItem: TicketPreview
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    val formattedDate: String
        get() = TimeFormatter.format("dd.MM.yyy", dateTime) ?: ""

    val formattedDateNoYear: String
        get() = TimeFormatter.format("dd.MM.", dateTime) ?: ""

    val formattedTime: String
        get() = TimeFormatter.format("HH:mm", dateTime) ?: ""
}
