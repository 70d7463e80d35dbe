package cz.pelvalin.fortuna.model.account

import android.net.Uri
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.TicketMode
import java.io.Serializable
import java.util.Calendar

/**
 * The filter of the betting history list: a date range, the ticket modes and the channel, one
 * status (null for all) and the ticket kinds to list.
 */
data class BettingHistoryFilter(
    var calendarFrom: Calendar,
    var calendarTo: Calendar,
    var modeEnum: List<TicketMode> = emptyList(),
    var channelEnum: StationKind? = null,
    var statusEnum: TicketStatus? = null,
    var isKindMain: Boolean = true,
    var isKindLive: Boolean = true,
    var isKindEgames: Boolean = true,
    var isKindSaved: Boolean = false,
) : Serializable {

    /** No status chosen: every status is listed. */
    fun hasStatusAll(): Boolean = statusEnum == null

    companion object {
        /** How far back the history goes by default. */
        private const val DEFAULT_DAYS = 30

        /** The last DEFAULT_DAYS days, every kind but the saved tickets, every status. */
        fun createDefaultFilter(configuration: Configuration?): BettingHistoryFilter {
            val to = Calendar.getInstance()
            val from = (to.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -DEFAULT_DAYS) }
            return BettingHistoryFilter(from, to)
        }

        /**
         * The default filter narrowed by a history link's query: status (a TicketStatus name) and
         * kind (letters of the ticket kinds, M main, L live, E eGames, S saved). Simple tickets are
         * listed only where the site has them.
         */
        fun createBettingHistoryFilter(uri: Uri, simpleEnabled: Boolean): BettingHistoryFilter =
            createDefaultFilter(null).apply {
                statusEnum = uri.getQueryParameter("status")?.let { status ->
                    TicketStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
                }
                uri.getQueryParameter("kind")?.uppercase()?.let { kinds ->
                    isKindMain = 'M' in kinds
                    isKindLive = 'L' in kinds
                    isKindEgames = 'E' in kinds
                    isKindSaved = 'S' in kinds
                }
                modeEnum = TicketMode.values().filter { simpleEnabled || it != TicketMode.SIMPLE }
            }
    }
}
