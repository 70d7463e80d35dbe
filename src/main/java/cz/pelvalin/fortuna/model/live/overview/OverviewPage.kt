/*
 * Base for one live overview page keyed by type. Subclasses own the event storage through the
 * abstract insert, remove, update, count and snapshot methods. This class builds header-grouped
 * snapshots, relays changes to one optional listener and reports popular markets to
 * SupportingOddsFilter.
 */
package cz.pelvalin.fortuna.model.live.overview

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import fortuna.core.odds.data.Market
import fortuna.core.ticket.data.TicketKind
import melnotro.listitem.SportListItem
import fortuna.support.SupportingOddsFilter
import org.koin.core.component.KoinComponent

abstract class OverviewPage(
    val type: String,
    val name: String?
) : KoinComponent {

    private var listener: ViewChangeListener? = null

    open fun appendSnapshots(
        snapshot: MutableList<SportListItem>,
        eventList: List<LiveEventTreeItem>,
        locale: String
    ) {
        var header: LiveCompetitionHeader? = null
        // A new header goes in before the first item, when a favorite run meets a non-favorite
        // item, or when the current header's name differs from the item's localized competition
        // name. Otherwise the item joins the current group.
        for (item in eventList) {
            if (header == null || header.favorite && !item.isFavorite || header.name != null && header.name != item.getCompetitionName(
                    locale
                )
            ) {
                header = if (item.isFavorite) LiveCompetitionHeader.createFavorite() else LiveCompetitionHeader.createCompetition(
                    item.getCompetitionName(locale)
                )
                snapshot.add(header)
            }
            snapshot.add(item.deepCopy())
        }
    }

    fun hasListener(): Boolean = synchronized(this) {
        listener != null
    }

    /**
     * Calls onChange on the listener set at the time, or does nothing when none is set.
     */
    fun notifyListener(asapChange: Boolean) = listener?.onChange(asapChange)

    fun disableSupportingOdds(events: List<LiveEventTreeItem>?) {
        val markets = mutableListOf<Market>()

        events?.forEach {
            it.popularMarkets?.forEach { market ->
                markets.add(market)
            }
        }
        // A null or empty event list still sends an empty market list.
        getKoin().get<SupportingOddsFilter>().updateMarketSupport(markets, null, TicketKind.LIVE)
    }

    fun setFavorite(favorite: Boolean, groupId: String, item: LiveEventTreeItem) {
        // Removal comes first, and the passed item is itself changed through apply before being
        // reinserted.
        removeEvent(groupId, item.id)
        insertEvent(groupId, item.apply { isFavorite = favorite })
    }

    abstract fun removeEvent(
        indexes: String,
        eventId: String
    )

    abstract fun insertEvent(indexes: String, event: LiveEventTreeItem)

    abstract fun updateEvent(indexes: String, item: LiveEventTreeItem)

    abstract fun getEventsCount(): Int

    fun setListener(listener: ViewChangeListener?) {
        synchronized(this) {
            this.listener = listener
        }
    }

    abstract fun createSnapshot(locale: String): List<SportListItem>

    companion object {
        // Gives the index of the first event with this id, or -1 when none matches or the list is
        // null.
        internal fun getEventIndex(eventId: String, liveEvents: List<LiveEventTreeItem>?): Int {
            liveEvents?.forEachIndexed { index, obj ->
                if (eventId == obj.id) return index
            }
            return -1
        }
    }
}
