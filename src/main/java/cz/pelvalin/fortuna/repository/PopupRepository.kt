package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.bonus.BonusAll
import melnotro.service.BonusService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Loads the bonuses shown in popups after a login: the offered and the activated ones. The load
 * runs on the calling thread (ClientService calls it from its IO login coroutine), then onLoaded
 * runs.
 */
object PopupRepository : KoinComponent {

    /** The bonuses of the last load; null before one, or when it failed. */
    @Volatile
    var bonuses: BonusAll? = null
        private set

    fun loadBonuses(onLoaded: () -> Unit) {
        bonuses = try {
            get<BonusService>().getAll()
        } catch (e: Exception) {
            // No BonusService in the graph yet: the login goes on without bonus popups.
            null
        }
        onLoaded()
    }
}
