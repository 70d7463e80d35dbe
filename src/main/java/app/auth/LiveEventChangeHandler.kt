package app.auth

import app.remoteconfig.SmartOddsConfig
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import fortuna.feature.home.ws.LiveOverviewChange

/**
 * Applies a "liveevent" change of the live overview socket to the held model: the event is created, updated
 * ("created", "updated") or deleted ("deleted") in the page of its sport and in the favourite page. The pages are
 * changed in place, so the same model is returned; null when the change could not be applied.
 */
class LiveEventChangeHandler(
    private val smartOddsConfig: SmartOddsConfig
) {

    fun handle(model: LiveOverviewModel, change: LiveOverviewChange<*>): LiveOverviewModel? {
        val sportId = change.sportId ?: return null
        val page = model.sports.firstOrNull { it.type == sportId }
        when (change.operation) {
            "created", "updated" -> {
                val received = change.data as? LiveEventTreeItem ?: return null
                // Without smart odds an event carries only its main market, as in the loaded overview.
                val event = if (smartOddsConfig.isSmartOddsEnabled2()) received
                else received.copy(popularMarkets = received.mainMarket?.let { listOf(it) })
                event.isFavorite = event.id in model.favorites
                page?.updateEvent(sportId, event)
                if (event.isFavorite) model.favoritePage.updateEvent(sportId, event)
            }
            "deleted" -> {
                page?.removeEvent(sportId, change.id)
                model.favoritePage.removeEvent(sportId, change.id)
            }
            else -> return null
        }
        return model
    }
}
