package cz.pelvalin.fortuna.repository

/**
 * Loads the bonuses shown in popups after a login. The tree holds no bonus source yet, so the
 * load completes at once and onLoaded runs on the calling thread.
 */
object PopupRepository {

    fun loadBonuses(onLoaded: () -> Unit) {
        onLoaded()
    }
}
