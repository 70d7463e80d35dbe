package app.auth

import cz.pelvalin.fortuna.model.live.LiveSportData
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.model.live.overview.SportPage
import fortuna.core.config.data.Configuration
import fortuna.feature.home.ws.LiveOverviewChange
import melnotro.comparators.LocaleComparators

/**
 * Applies a "livesport" change of the live overview socket: a sport page is added ("created"), rebuilt from the new
 * data keeping its selected filter ("updated") or removed ("deleted"), and the favourite page follows. Returns the
 * new model, or null when nothing changed (unknown operation, no data, no live locale).
 */
class SportChangeHandler(
    private val configuration: Configuration
) {

    fun handle(model: LiveOverviewModel, change: LiveOverviewChange<*>): LiveOverviewModel? {
        val sportId = change.sportId ?: return null
        val others = model.sports.filter { it.type != sportId }
        return when (change.operation) {
            "created", "updated" -> {
                val data = change.data as? LiveSportData ?: return null
                val locale = configuration.liveLocale ?: return null
                val previous = model.sports.firstOrNull { it.type == sportId }
                val page = SportPage(data, LocaleComparators.comparatorFor(locale), locale, previous?.filter)
                model.favoritePage.insertSport(data)
                model.copy(sports = (others + page).sorted())
            }
            "deleted" -> {
                model.favoritePage.removeSport(sportId)
                model.copy(sports = others)
            }
            else -> null
        }
    }
}
