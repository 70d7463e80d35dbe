/*
 * Titles an athletics event by its localized name, or an empty string when there is none.
 */
package cz.pelvalin.fortuna.model.live.sport

class LiveAthletics : LiveMatch() {

    override fun getTitle(site: String, activeCountdown: String?): String {
        return getI18N(site)?.name ?: ""
    }

}
