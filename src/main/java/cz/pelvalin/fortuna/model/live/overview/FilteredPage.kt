/*
 * Holds a filtered, sorted model of live sports data and turns it into a flat list of sport
 * headers and events. Construction passes each sport through clone with the optional filter and
 * sorts each sport's events with the comparator. Insert, update and remove calls then edit that
 * model under the object's lock, and snapshot building and counting read it under the same lock.
 * Only insertSport and removeSport notify the listener; event edits here do not. Subclasses change
 * how a sport's events are laid out by overriding appendSnapshots.
 */
package cz.pelvalin.fortuna.model.live.overview

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveSportData
import melnotro.listitem.SportListItem

open class FilteredPage(type: String, name: String, data: List<LiveSportData>, private val comparator: Comparator<LiveEventTreeItem>, private val filter: LiveEventFilter?) : OverviewPage(type, name) {
    val model = mutableListOf<LiveSportData>().also {
        for (sportData in data){
            it.add(sportData.clone(filter))
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * below model or it would sort an uninitialized list.
     */
    init {
        sortSports()
    }

    override fun createSnapshot(locale: String): MutableList<SportListItem> {
        val snapshot = mutableListOf<SportListItem>()
        synchronized(this) {
            if (model.isNotEmpty()) {
                for (sport in model) {
                    // A sport whose events have all been removed stays in the model but gets no
                    // header and no rows.
                    if (sport.eventsCount > 0) {
                        // getName must return non-null for the locale, otherwise the !! throws
                        // while the lock is held.
                        snapshot.add(LiveSportHeader(sport.id, sport.getName(locale)!!, false))
                        appendSnapshots(snapshot, sport.liveEvents, locale)
                    }
                }
            }
        }

        return snapshot
    }

    override fun getEventsCount(): Int {
        var count = 0
        synchronized(this) {
            for (sport in model) {
                count += sport.eventsCount
            }
        }

        return count
    }

    /**
     * Events the filter rejects are dropped before locking, and events for a sport not in the
     * model are ignored; insert and update share one path, so either can add or replace.
     */
    override fun insertEvent(sportId: String, item: LiveEventTreeItem) {
        if(filter == null || filter.valid(item)) {
            synchronized(this) {
                val index = getSportIndex(sportId)
                if (index != -1) {
                    insertOrUpdateEvent(model[index], item)
                }
            }
        }
    }

    internal fun insertSport(sportData: LiveSportData){
        synchronized(this){
            if(getSportIndex(sportData.id) == -1) {
                model.add(sportData.clone(filter))
                // Sports are ordered by LiveSportData's natural ordering, while events within a
                // sport use the page's comparator.
                model.sort()
                notifyListener(false)
            }
        }

    }

    /**
     * Removal skips the filter check, and removing an unknown sport or event id does nothing.
     */
    override fun removeEvent(sportId: String, eventId: String) {
        synchronized(this) {
            val index = getSportIndex(sportId)
            if (index != -1) {
                model[index].liveEvents.removeAll { it.id == eventId }
            }
        }
    }

    internal fun removeSport(sportId: String){
        synchronized(this) {
            if(model.removeAll { it.id == sportId }) {

                notifyListener(false)
            }
        }
    }

    override fun updateEvent(sportId: String, item: LiveEventTreeItem) {
        if(filter == null || filter.valid(item)) {
            synchronized(this) {
                val index = getSportIndex(sportId)
                if (index != -1) {
                    insertOrUpdateEvent(model[index], item)
                }
            }
        }
    }

    private fun getSportIndex(sportId: String): Int {
        return model.indexOfFirst { it.id == sportId }
    }

    /**
     * The nested synchronized on the same object is reentrant on the JVM, so calls from
     * already-locked methods do not deadlock.
     */
    private fun insertOrUpdateEvent(sportData: LiveSportData, item: LiveEventTreeItem) {
        synchronized(this) {
            disableSupportingOdds(sportData.liveEvents)
            disableSupportingOdds(listOf(item))
            val index = getEventIndex(item.id, sportData.liveEvents)
            if (index != -1) {
                val newPopularMarkets = item.popularMarkets
                val lastPopularMarkets = sportData.liveEvents[index].popularMarkets
                // setupOddsState runs only when both event versions carry popular markets, on each
                // stored market that has a new market with the same id.
                if (newPopularMarkets != null && lastPopularMarkets != null) {
                    // Let the stored markets set up their odds state from the matching updated markets
                    for (market in lastPopularMarkets) {
                        val newMarket = newPopularMarkets.firstOrNull { newMarket ->
                            newMarket?.id == market.id
                        }
                        newMarket?.let {
                            market.setupOddsState(newMarket.odds)
                        }
                    }
                }
                // A replaced event keeps its old position, since the list is not re-sorted here
                // even if the new item compares differently.
                sportData.liveEvents[index] = item
            } else {
                sportData.liveEvents.add(item)
                sportData.liveEvents.sortWith(comparator)
            }
        }
    }

    private fun sortSports() {
        for (sport in model) {
            sport.liveEvents.sortWith(comparator)
        }
    }
}
