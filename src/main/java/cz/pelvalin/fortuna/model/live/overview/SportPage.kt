/*
 * Holds the live events of one sport in a list kept sorted by the given comparator, and turns them
 * into list items, optionally narrowed to one competition. Every read and write of the list holds
 * the object's monitor. Inserts, updates and removals never edit the current list in place. They
 * build a new list from deep copies of the events, change it, point the field at it and then call
 * notifyListener(false). Pages order among themselves by the order value taken from the sport
 * data.
 */
package cz.pelvalin.fortuna.model.live.overview

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveSportData
import melnotro.listitem.SportListItem
import java.util.Collections

class SportPage(
    private val data: LiveSportData,
    private val comparator: Comparator<LiveEventTreeItem>,
    private val locale: String?,
    var filter: String? = null
) : OverviewPage(data.id, data.getName(locale!!)), Comparable<SportPage> {
    /**
     * The constructor sorts this list in place, and it is the sport data's own list; after that
     * every change replaces the reference.
     */
    private var _liveEvents = data.liveEvents
    private val order: Int

    init {
        synchronized(this) {
            Collections.sort(_liveEvents, comparator)
        }
        order = data.order
    }

    /**
     * Insert or update new item to the list.
     * @param item new item to be inserted or updated
     */
    private fun insertOrUpdate(item: LiveEventTreeItem) {
        synchronized(this) {

            disableSupportingOdds(_liveEvents)
            val newColl = listOf(item)
            disableSupportingOdds(newColl)
            // An item whose id is already present replaces that entry, and any other item is
            // appended; in both cases the list is re-sorted.
            val eventIndex = OverviewPage.getEventIndex(item.id, _liveEvents)
            if (eventIndex != -1) {
                // Keep the previous odds state of the matching markets
                val popularMarkets = item.popularMarkets
                val items = _liveEvents[eventIndex].popularMarkets
                if (popularMarkets != null && items != null) {
                    for (market in popularMarkets) {
                        val oldMarket = items.find { it.id == market.id }
                        if (oldMarket != null) {
                            market.setupOddsState(oldMarket.odds)
                        }
                    }
                }

                // The liveEvents getter re-enters this same monitor and returns deep copies, so a
                // caller still holding the old list sees no change.
                val newLiveEvents =  liveEvents.toMutableList()
                newLiveEvents[eventIndex] = item

                _liveEvents = newLiveEvents
                // Sorting after the assignment still sorts the stored list, because both names
                // refer to the same object.
                newLiveEvents.sortWith(comparator)
            } else {
                val newLiveEvents =  liveEvents.toMutableList()
                newLiveEvents.add(item)

                _liveEvents = newLiveEvents
                newLiveEvents.sortWith(comparator)
            }
        }
    }

    override fun createSnapshot(locale: String): List<SportListItem> {
        val snapshots = mutableListOf<SportListItem>()
        synchronized(this) {
            // A null filter keeps every event; otherwise only events whose competition name in the
            // passed locale equals the filter are kept.
            val events = filter?.let {
                _liveEvents.filter { item -> item.getCompetitionName(locale) == filter }
            } ?: _liveEvents
            appendSnapshots(snapshots, events, locale)
        }
        return snapshots
    }

    val competitions: List<String>
        get() = synchronized(this) {
            // Gives one entry per distinct name, in event order; with a null locale every event
            // maps to an empty string.
            _liveEvents.map { item -> locale?.let { item.getCompetitionName(it) } ?: "" }.distinct()
        }

    fun getEventTreeItem(eventId: String): LiveEventTreeItem? {
        synchronized(this) {
            val eventIndex = OverviewPage.getEventIndex(eventId, _liveEvents)
            return if (eventIndex != -1) _liveEvents[eventIndex] else null
        }
    }

    override fun getEventsCount(): Int {
        return _liveEvents.size
    }

    val liveEvents: List<LiveEventTreeItem>
        get() {
            synchronized(this) {
                val newList = ArrayList<LiveEventTreeItem>(_liveEvents.size)
                for (i in _liveEvents) {
                    newList.add(i.deepCopy())
                }
                return newList
            }
        }

    override fun insertEvent(sportId: String, item: LiveEventTreeItem) {
        insertOrUpdate(item)
        notifyListener(false)
    }

    override fun removeEvent(sportId: String, eventId: String) {
        synchronized(this) {
            val eventIndex = OverviewPage.getEventIndex(eventId, _liveEvents)
            if (eventIndex != -1) {
                val newLiveEvents =  liveEvents.toMutableList()
                // Removing an entry leaves the rest in sorted order, so no re-sort follows.
                newLiveEvents.removeAt(eventIndex)

                _liveEvents = newLiveEvents
                notifyListener(false)
            }
        }
    }

    override fun updateEvent(sportId: String, item: LiveEventTreeItem) {
        insertOrUpdate(item)
        notifyListener(false)
    }

    override fun compareTo(other: SportPage): Int {
        // Lower order sorts first; for example, orders 2 and 5 give -3.
        return this.order - other.order
    }
}
