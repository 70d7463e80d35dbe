/*
 * Holds the latest live overview model and applies incoming changes to it. A reset replaces the
 * model outright. Other changes that carry a sport id are routed by type to the sport or event
 * handler. Changes that arrive before the first reset are dropped, because no model exists yet.
 */
package cz.pelvalin.fortuna.model.live

import cz.pelvalin.fortuna.model.live.changes.LiveOverviewReset
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import fortuna.feature.home.ws.LiveOverviewChange
import app.auth.LiveEventChangeHandler
import app.auth.SportChangeHandler

class LiveOverviewModelProvider(
    private val changeSport: SportChangeHandler,
    private val changeEvent: LiveEventChangeHandler
) {

    private var current: LiveOverviewModel? = null

    private fun handleSportChange(change: LiveOverviewChange<*>, model: LiveOverviewModel) {
        // A non-null sport handler result replaces the model. The event handler's return value is
        // discarded, so current stays the same object.
        when (change.type) {
            "livesport" -> changeSport.handle(model, change)?.let { current = it }
            "liveevent" -> {
                changeEvent.handle(model, change)
            }
        }
    }

    fun update(change: LiveOverviewChange<*>): LiveOverviewModel? {
        if (change is LiveOverviewReset) {
            current = change.data
        } else {
            val model = current
            if (model != null && change.sportId != null) {
                handleSportChange(change, model)
            }
        }
        return current
    }
}
