/*
 * Base for event filters: subclasses define valid, and filter keeps matching events in a new
 * mutable list, returning null for null input.
 */
package cz.pelvalin.fortuna.model.live.overview

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem

abstract class LiveEventFilter {
    fun filter(liveEvents: List<LiveEventTreeItem>?): MutableList<LiveEventTreeItem>? {
        return liveEvents?.filter { valid(it) }?.toMutableList()
    }

    abstract fun valid(liveEvent: LiveEventTreeItem): Boolean
}
